/*
 * Starts a Spring Boot application with the service module base enabled and registers one
 * SwaggerCustomizer bean.
 */
package ink.aos;

import ink.aos.config.EnableServiceModuleBase;
import ink.aos.config.swagger.SwaggerCustomizer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/** An example service built on the library; also the tests' application. */
@SpringBootApplication
@EnableServiceModuleBase
public class ExampleApplication {

    @Bean
    public SwaggerCustomizer exampleSwaggerCustomizer() {
        // Sets the host shown in the generated API docs, which apiDocsShowTheCustomizedHost checks
        // by reading the host field of the docs JSON.
        return docket -> docket.host("example.aos.ink");
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
