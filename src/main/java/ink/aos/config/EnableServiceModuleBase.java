package ink.aos.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * A annotation to import the service module base sub-module configurations.
 *
 * @see AsyncConfiguration
 * @see CacheConfiguration
 * @see DatabaseConfiguration
 * @see DateTimeFormatConfiguration
 * @see ETagConfiguration
 * @see FeignClientErrorDecoder
 * @see FeignConfiguration
 * @see JacksonConfiguration
 * @see LocaleConfiguration
 * @see LoggingAspectConfiguration
 * @see LoggingConfiguration
 * @see WebConfigurer
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Import({
    // Putting this annotation on a type imports every class listed here at once. Removing an entry
    // drops that configuration from every module using the annotation. FeignClientErrorDecoder is
    // imported as a bean, so it is present in the context as an ErrorDecoder.
    AsyncConfiguration.class,
    CacheConfiguration.class,
    DatabaseConfiguration.class,
    DateTimeFormatConfiguration.class,
    ETagConfiguration.class,
    FeignClientErrorDecoder.class,
    FeignConfiguration.class,
    JacksonConfiguration.class,
    LocaleConfiguration.class,
    LoggingAspectConfiguration.class,
    LoggingConfiguration.class,
    WebConfigurer.class
})
@Configuration
public @interface EnableServiceModuleBase {
}
