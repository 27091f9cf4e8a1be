/*
 * Throwable problem subtype that adds no fields or constructors of its own.
 */
package ink.aos.exception;

import org.zalando.problem.AbstractThrowableProblem;

public class InterfaceException extends AbstractThrowableProblem {
}
