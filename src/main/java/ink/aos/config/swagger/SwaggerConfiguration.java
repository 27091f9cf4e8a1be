/*
 * Declares the single Swagger 2 Docket and lets every SwaggerCustomizer bean modify it before it
 * is exposed; the example application uses one to set the documented host.
 */
package ink.aos.config.swagger;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Enables Swagger 2 with one Docket, adjusted by the SwaggerCustomizer beans in order.
 */
@Configuration
@EnableSwagger2
public class SwaggerConfiguration {

    @Bean
    public Docket swaggerSpringfoxApiDocket(ObjectProvider<SwaggerCustomizer> swaggerCustomizers) {
        Docket docket = new Docket(DocumentationType.SWAGGER_2);
        // orderedStream follows Ordered or @Order, so a later customizer can override a setting
        // made by an earlier one; with no customizers the Docket keeps its defaults.
        swaggerCustomizers.orderedStream().forEach(customizer -> customizer.customize(docket));
        return docket;
    }
}
