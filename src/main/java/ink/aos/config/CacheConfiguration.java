package ink.aos.config;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Configuration;

/**
 * Turns Spring's caching on, with Spring Boot's default cache manager.
 */
@Configuration
@EnableCaching
public class CacheConfiguration {
}
