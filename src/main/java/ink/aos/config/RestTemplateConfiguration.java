/*
 * Provides two RestTemplate beans, told apart by qualifier. One authenticates as an OAuth2 client
 * using the injected resource details and is passed through the injected RestTemplateCustomizer.
 * The other is plain. Both go through setCharset, so string bodies default to UTF-8.
 */
package ink.aos.config;

import ink.aos.security.uaa.LoadBalancedResourceDetails;

import java.nio.charset.Charset;
import java.util.List;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.client.loadbalancer.RestTemplateCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.security.oauth2.client.DefaultOAuth2ClientContext;
import org.springframework.security.oauth2.client.OAuth2RestTemplate;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfiguration {

    private final LoadBalancedResourceDetails loadBalancedResourceDetails;

    public RestTemplateConfiguration(LoadBalancedResourceDetails loadBalancedResourceDetails) {
        this.loadBalancedResourceDetails = loadBalancedResourceDetails;
    }

    @Bean
    @Qualifier("loadBalancedRestTemplate")
    public RestTemplate loadBalancedRestTemplate(RestTemplateCustomizer customizer) {
        // A single new DefaultOAuth2ClientContext per bean means the access token this template
        // obtains is stored in that one context and shared by every caller of the bean.
        OAuth2RestTemplate restTemplate = new OAuth2RestTemplate(loadBalancedResourceDetails, new DefaultOAuth2ClientContext());
        customizer.customize(restTemplate);
        return setCharset(restTemplate);
    }

    @Bean
    @Qualifier("vanillaRestTemplate")
    public RestTemplate vanillaRestTemplate() {
        return setCharset(new RestTemplate());
    }

    /**
     * Changes the template in place and returns the same instance. Only the first
     * StringHttpMessageConverter found is switched to UTF-8 (its own default is ISO-8859-1). A
     * template without one is returned untouched.
     */
    private RestTemplate setCharset(RestTemplate restTemplate){
        List<HttpMessageConverter<?>> list = restTemplate.getMessageConverters();
        for (HttpMessageConverter<?> httpMessageConverter : list) {
            if (httpMessageConverter instanceof StringHttpMessageConverter) {
                ((StringHttpMessageConverter)httpMessageConverter).setDefaultCharset(Charset.forName("UTF-8"));
                break;
            }
        }
        return restTemplate;
    }
}
