package ink.aos.security;

/**
 * Constants for Spring Security authorities.
 */
public final class AuthoritiesConstants {

    /**
     * Keeps the ROLE_ prefix that Spring Security's hasRole checks expect.
     */
    public static final String ADMIN = "ROLE_ADMIN";

    public static final String USER = "ROLE_USER";

    private AuthoritiesConstants() {
    }
}
