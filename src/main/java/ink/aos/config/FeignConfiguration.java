/*
 * Turns on Feign client scanning under ink.aos and adds one request interceptor that runs before
 * each request is sent. The interceptor reads the current thread's security context. Only when it
 * holds a TokenAuthentication does it add an Authorization header built from that token; any other
 * authentication, or none, adds no header.
 */
package ink.aos.config;

import feign.RequestInterceptor;
import ink.aos.security.InterFaceUtils;
import ink.aos.security.TokenAuthentication;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Enables the Feign clients under ink.aos, which carry the token of a current TokenAuthentication.
 */
@Configuration
@EnableFeignClients("ink.aos")
public class FeignConfiguration {

    @Bean
    public RequestInterceptor tokenAuthenticationRequestInterceptor() {
        return template -> {
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            // A TestingAuthenticationToken fails this check, so the call goes out without
            // Authorization and the echo endpoint sees null.
            if (authentication instanceof TokenAuthentication) {
                String token = ((TokenAuthentication) authentication).getToken();
                // The header value comes from InterFaceUtils.authHeaders; for example, token abc
                // arrives at the echo endpoint as Bearer abc.
                template.header("Authorization", InterFaceUtils.authHeaders(token).getFirst("Authorization"));
            }
        };
    }
}
