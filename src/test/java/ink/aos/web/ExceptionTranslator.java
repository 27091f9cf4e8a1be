package ink.aos.web;

import ink.aos.exception.AosProblemHandling;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.zalando.problem.spring.web.advice.ProblemHandling;

/** Answers exceptions as problems. */
@ControllerAdvice
public class ExceptionTranslator implements ProblemHandling, AosProblemHandling {
}
