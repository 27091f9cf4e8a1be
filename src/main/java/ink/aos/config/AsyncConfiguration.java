package ink.aos.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Runs {@code @Async} methods on Spring Boot's task executor.
 */
@Configuration
@EnableAsync
public class AsyncConfiguration {
}
