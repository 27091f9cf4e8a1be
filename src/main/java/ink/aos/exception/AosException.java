/*
 * Throwable problem that always reports HTTP 500. The shorter constructors default the type URI to
 * DEFAULT_TYPE and the detail to null.
 */
package ink.aos.exception;

import java.net.URI;

import org.zalando.problem.AbstractThrowableProblem;
import org.zalando.problem.Status;

public class AosException extends AbstractThrowableProblem {

    public AosException(String defaultMessage) {
        this(ErrorConstants.DEFAULT_TYPE, defaultMessage, null);
    }

    public AosException(String defaultMessage, String detail) {
        this(ErrorConstants.DEFAULT_TYPE, defaultMessage, detail);
    }

    public AosException(URI type, String defaultMessage, String detail) {
        // The message becomes the problem title; instance and cause are null.
        super(type, defaultMessage, Status.INTERNAL_SERVER_ERROR, detail, null, null);
    }
}
