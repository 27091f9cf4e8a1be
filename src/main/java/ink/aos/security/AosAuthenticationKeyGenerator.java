/*
 * Supplies OAuth2 token-store keys.
 */
package ink.aos.security;

import java.util.UUID;

import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.token.AuthenticationKeyGenerator;

public class AosAuthenticationKeyGenerator implements AuthenticationKeyGenerator {
    @Override
    public String extractKey(OAuth2Authentication authentication) {
        // Ignores the authentication and returns a fresh random UUID on each call, so repeat calls
        // for the same authentication give different keys.
        return UUID.randomUUID().toString();
    }
}
