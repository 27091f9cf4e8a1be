/*
 * Wraps each bean method in the repository, service and web packages with around advice. The
 * advice logs entry with arguments and exit with the result at debug level. It logs any thrown
 * exception at error level and rethrows it unchanged, so callers and exception handlers see the
 * same outcome.
 */
package ink.aos.config;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Logs calls into the service's repositories, services and web beans; exceptions are rethrown.
 */
@Aspect
@Configuration(proxyBeanMethods = false)
@EnableAspectJAutoProxy
public class LoggingAspectConfiguration {

    /**
     * within matches types in these packages and their subpackages; Spring AOP only sees calls
     * that go through a bean's proxy.
     */
    @Around("within(ink.aos.repository..*) || within(ink.aos.service..*) || within(ink.aos.web..*)")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        // The logger is named after the declaring type, so per-class log levels decide whether
        // these lines appear.
        Logger log = LoggerFactory.getLogger(joinPoint.getSignature().getDeclaringTypeName());
        String method = joinPoint.getSignature().getName();
        log.debug("Enter: {}() with argument[s] = {}", method, Arrays.toString(joinPoint.getArgs()));
        try {
            Object result = joinPoint.proceed();
            log.debug("Exit: {}() with result = {}", method, result);
            return result;
        } catch (Throwable e) {
            // Only e.toString() is logged, without the stack trace; for a missing item the tests
            // expect the line Exception in get().
            log.error("Exception in {}() with cause = {}", method, e.toString());
            throw e;
        }
    }
}
