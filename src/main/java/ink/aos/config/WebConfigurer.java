/*
 * Builds a CorsConfiguration bound from the aos.cors properties and gives it to a CorsFilter for
 * the API and API-docs paths. When no allowed origins are configured, no path is registered, so
 * the filter adds no CORS headers.
 */
package ink.aos.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.UrlBasedCorsConfigurationSource;
import org.springframework.web.filter.CorsFilter;

/**
 * CORS for /api/** and /v2/api-docs from the settings under aos.cors, if allowed-origins is set.
 */
@Configuration
public class WebConfigurer {

    /**
     * ConfigurationProperties on a bean method binds the aos.cors properties onto the returned
     * object after it is created.
     */
    @Bean
    @ConfigurationProperties("aos.cors")
    public CorsConfiguration corsConfiguration() {
        return new CorsConfiguration();
    }

    @Bean
    public CorsFilter corsFilter(CorsConfiguration corsConfiguration) {
        UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        // If allowed-origins is empty or missing, nothing is registered. With one origin
        // configured, a preflight from that origin is answered and one from another origin is
        // rejected with 403.
        if (!CollectionUtils.isEmpty(corsConfiguration.getAllowedOrigins())) {
            source.registerCorsConfiguration("/api/**", corsConfiguration);
            source.registerCorsConfiguration("/v2/api-docs", corsConfiguration);
        }
        return new CorsFilter(source);
    }
}
