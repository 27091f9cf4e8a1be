/*
 * Mixes into the zalando problem advice a handler that maps any DataIntegrityViolationException to
 * an HTTP 500 problem with a fixed title.
 */
package ink.aos.exception;

import org.apiguardian.api.API;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.NativeWebRequest;
import org.zalando.problem.Problem;
import org.zalando.problem.Status;
import org.zalando.problem.spring.web.advice.AdviceTrait;

/**
 * Gives the ability to override some behaviors of {@link AdviceTrait}.
 */
@API(status = API.Status.STABLE)
public interface DBAdviceTrait extends AdviceTrait {

    @API(status = API.Status.INTERNAL)
    @ExceptionHandler
    default ResponseEntity<Problem> handleAuthentication(DataIntegrityViolationException e, NativeWebRequest request) {
        // The title is fixed and no detail is set, so the exception's own message does not reach
        // the body. AdviceTrait's create then builds the response entity from this problem.
        Problem problem =  Problem.builder()
            .withStatus(Status.INTERNAL_SERVER_ERROR)
            .withTitle("数据完整性违规异常")
            .build();
        return create(e, problem, request);
    }
}
