/*
 * Single-method callback that receives a springfox Docket to modify it.
 */
package ink.aos.config.swagger;

import springfox.documentation.spring.web.plugins.Docket;

@FunctionalInterface
public interface SwaggerCustomizer {

    /**
     * Customize the Docket.
     */
    void customize(Docket docket);
}
