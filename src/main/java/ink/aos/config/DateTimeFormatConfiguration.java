/*
 * Registers java.time formatters on Spring MVC's formatter registry so that request parameters and
 * path variables bind from ISO-8601 text, such as yyyy-MM-dd text into a LocalDate.
 */
package ink.aos.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.format.datetime.standard.DateTimeFormatterRegistrar;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Binds java.time request parameters and path variables from ISO text.
 */
@Configuration
public class DateTimeFormatConfiguration implements WebMvcConfigurer {

    @Override
    public void addFormatters(FormatterRegistry registry) {
        DateTimeFormatterRegistrar registrar = new DateTimeFormatterRegistrar();
        // With ISO mode on, the registrar uses ISO formats instead of locale-dependent styles, so
        // binding does not change with the request's locale.
        registrar.setUseIsoFormat(true);
        registrar.registerFormatters(registry);
    }
}
