/*
 * Base for authentications that carry a bearer token and expose it as their credentials.
 */
package ink.aos.security;

import org.springframework.security.authentication.AbstractAuthenticationToken;

/**
 * An authentication whose credentials are a bearer token.
 */
public abstract class TokenAuthentication extends AbstractAuthenticationToken {

    public TokenAuthentication() {
        // Passing null gives the token no granted authorities.
        super(null);
    }

    /**
     * FeignConfiguration forwards this value in the Authorization header of outgoing calls.
     */
    public abstract String getToken();

    @Override
    public Object getCredentials() {
        return getToken();
    }
}
