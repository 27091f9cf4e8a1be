/*
 * Static helpers for acting with a bearer token. One builds request headers that carry it. The
 * other puts it into the current security context under the principal system.
 */
package ink.aos.security;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

public class InterFaceUtils {

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final String BEARER_TOKEN_TYPE = "Bearer";

    public static HttpHeaders authHeaders(String token){
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // For the token abc, the header value is Bearer abc.
        headers.add(AUTHORIZATION_HEADER, String.format("%s %s", BEARER_TOKEN_TYPE, token));
        return headers;
    }

    public static void setAuth(String token){
        SecurityContext securityContext = SecurityContextHolder.getContext();
        // Replaces the authentication held by SecurityContextHolder for the current context, so
        // later code that reads it sees this token.
        securityContext.setAuthentication(new TokenAuthentication() {
            @Override
            public Object getPrincipal() {
                return "system";
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

}
