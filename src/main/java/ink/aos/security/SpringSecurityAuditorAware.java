package ink.aos.security;

import java.util.Optional;

import org.springframework.data.domain.AuditorAware;
import org.springframework.stereotype.Component;

/**
 * Implementation of {@link AuditorAware} based on the current user id, falling back to the system account.
 */
@Component
public class SpringSecurityAuditorAware implements AuditorAware<String> {

    @Override
    public Optional<String> getCurrentAuditor() {
        // Never empty: without a current user id, the auditor is "system", the same principal
        // InterFaceUtils.setAuth uses.
        return Optional.of(SecurityUtils.getCurrentUserId()
            .orElse("system"));
    }
}
