/*
 * Spring configuration class that declares no beans or settings.
 */
package ink.aos.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class ETagConfiguration {
}
