/*
 * Stores the user's locale in a cookie and lets any request change it through a language query
 * parameter. The interceptor reads that parameter and hands the new locale to the resolver bean,
 * which writes the cookie on the response.
 */
package ink.aos.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.i18n.CookieLocaleResolver;
import org.springframework.web.servlet.i18n.LocaleChangeInterceptor;

/**
 * Keeps the locale in a cookie; the request parameter language changes it.
 */
@Configuration
public class LocaleConfiguration implements WebMvcConfigurer {

    @Bean
    public LocaleResolver localeResolver() {
        return new CookieLocaleResolver();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        LocaleChangeInterceptor localeChangeInterceptor = new LocaleChangeInterceptor();
        // The interceptor's default parameter name is locale; with language, a request carrying
        // language=zh-CN sets the cookie to zh-CN, as the item-not-found test checks.
        localeChangeInterceptor.setParamName("language");
        registry.addInterceptor(localeChangeInterceptor);
    }
}
