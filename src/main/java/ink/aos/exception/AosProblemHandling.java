package ink.aos.exception;

import org.apiguardian.api.API;

/**
 * Gives the ability to override some behaviors of {@link org.zalando.problem.spring.web.advice.AdviceTrait}.
 */
@API(status = API.Status.STABLE)
public interface AosProblemHandling extends DBAdviceTrait {
}
