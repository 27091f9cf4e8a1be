/*
 * Refresh-scoped Spring configuration class that declares no beans or settings.
 */
package ink.aos.config;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

@Configuration
@RefreshScope
public class LoggingConfiguration {
}
