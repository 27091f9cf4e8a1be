/*
 * Holds the client-credentials settings bound from aos.security.client-authorization and resolves
 * the access-token URI through the load balancer each time it is read. The URI's host is treated
 * as a service name. When the load balancer picks an instance, host and port are replaced by that
 * instance's; otherwise the configured URI is returned unchanged.
 */
package ink.aos.security.uaa;

import java.net.URI;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.security.oauth2.client.token.grant.client.ClientCredentialsResourceDetails;
import org.springframework.stereotype.Component;

/**
 * Client credentials from aos.security.client-authorization; the token URI's host may be a service.
 */
@Component
@ConfigurationProperties("aos.security.client-authorization")
public class LoadBalancedResourceDetails extends ClientCredentialsResourceDetails {

    private final LoadBalancerClient loadBalancerClient;

    public LoadBalancedResourceDetails(LoadBalancerClient loadBalancerClient) {
        this.loadBalancerClient = loadBalancerClient;
    }

    @Override
    public String getAccessTokenUri() {
        URI uri = URI.create(super.getAccessTokenUri());
        // In the tests, host uaa resolves to the UaaStandIn server's port, while a host with no
        // service instance is used as written.
        ServiceInstance instance = loadBalancerClient.choose(uri.getHost());
        return instance == null ? uri.toString() : loadBalancerClient.reconstructURI(instance, uri).toString();
    }
}
