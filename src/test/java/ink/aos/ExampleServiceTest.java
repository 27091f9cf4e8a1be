/*
 * Runs the example application on a random port with MockMvc and checks, through the real beans,
 * what the library configures. This covers ISO date binding, async, caching, CORS, auditing, the
 * Feign token interceptor, problem JSON with logging and the locale cookie, the Feign error
 * decoder, token services, both RestTemplates and Swagger's host. The security context is
 * thread-local state shared across tests, so it is cleared after each one. The UaaStandIn server
 * is started before the context, so the uaa service list can point at its port.
 */
package ink.aos;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.netflix.hystrix.exception.HystrixBadRequestException;
import com.sun.net.httpserver.HttpServer;
import feign.*;
import feign.codec.ErrorDecoder;
import ink.aos.client.ItemClient;
import ink.aos.domain.Item;
import ink.aos.exception.ErrorConstants;
import ink.aos.repository.ItemRepository;
import ink.aos.security.AosAuthenticationKeyGenerator;
import ink.aos.security.InterFaceUtils;
import ink.aos.security.uaa.LoadBalancedResourceDetails;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.cache.CacheManager;
import org.springframework.context.ApplicationContext;
import org.springframework.format.support.FormattingConversionService;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.client.resource.OAuth2AccessDeniedException;
import org.springframework.security.oauth2.provider.*;
import org.springframework.security.oauth2.provider.token.DefaultTokenServices;
import org.springframework.security.oauth2.provider.token.store.InMemoryTokenStore;
import org.springframework.scheduling.config.TaskManagementConfigUtils;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.i18n.CookieLocaleResolver;
import stubs.UaaStandIn;

/**
 * RANDOM_PORT starts a real server, which the Feign client and both RestTemplates need for their
 * HTTP calls back to this service; OutputCaptureExtension lets a test read the logged text.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class ExampleServiceTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private FormattingConversionService mvcConversionService;

    @Autowired
    private ItemRepository itemRepository;

    @Autowired
    private ItemClient itemClient;

    @Autowired
    private ErrorDecoder errorDecoder;

    @Autowired
    private RestTemplate loadBalancedRestTemplate;

    /**
     * Two RestTemplate beans exist, so each field's name selects the bean of that name.
     */
    @Autowired
    private RestTemplate vanillaRestTemplate;

    @Autowired
    private LoadBalancedResourceDetails resourceDetails;

    @LocalServerPort
    private int port;

    /**
     * DynamicPropertySource runs before the context starts, so the server is already up and its
     * port known when properties are bound.
     */
    @DynamicPropertySource
    static void uaaStandIn(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port.
        HttpServer uaa = UaaStandIn.start(0);
        // Lists the only instance for the service named uaa, which LoadBalancedResourceDetails
        // resolves through the load balancer.
        registry.add("uaa.ribbon.listOfServers", () -> "localhost:" + uaa.getAddress().getPort());
    }

    @AfterEach
    void signOut() {
        // setAuth and the TestingAuthenticationToken leave an authentication on the test thread;
        // clearing it lets later tests start signed out.
        SecurityContextHolder.clearContext();
    }

    @Test
    void isoDatesBindAndAsyncAndCachingAreOn() {
        // Converts through the MVC conversion service, where the ISO registrar is installed.
        assertEquals(LocalDate.of(2026, 12, 17), mvcConversionService.convert("2026-12-17", LocalDate.class));
        // The async annotation post-processor bean is registered by @EnableAsync.
        assertTrue(context.containsBean(TaskManagementConfigUtils.ASYNC_ANNOTATION_PROCESSOR_BEAN_NAME));
        assertNotNull(context.getBean(CacheManager.class));
    }

    @Test
    void corsPreflightIsAllowedForTheConfiguredOriginOnly() throws Exception {
        // The configured origin is echoed back in Access-Control-Allow-Origin, while a preflight
        // from any other origin is rejected with 403.
        mockMvc.perform(options("/api/items").header("Origin", "http://localhost:9000").header("Access-Control-Request-Method", "POST"))
            .andExpect(header().string("Access-Control-Allow-Origin", "http://localhost:9000"));
        mockMvc.perform(options("/api/items").header("Origin", "http://other.example").header("Access-Control-Request-Method", "POST"))
            .andExpect(status().isForbidden());
    }

    @Test
    void createdByIsTheSignedInUserElseSystem() {
        // With nobody signed in, the auditor falls back to system.
        assertEquals("system", save("audited by nobody").getCreatedBy());
        SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken("alice", null));
        // A plain authentication's name becomes createdBy.
        assertEquals("alice", save("audited by alice").getCreatedBy());
        InterFaceUtils.setAuth("abc");
        // The authentication installed by setAuth yields system, not a user name.
        assertEquals("system", save("audited with a token").getCreatedBy());
    }

    @Test
    void feignCallsCarryTheTokenOfSetAuthOnly() {
        InterFaceUtils.setAuth("abc");
        // The token from setAuth reaches the echo endpoint as Bearer abc.
        assertEquals("Bearer abc hi", itemClient.echo("hi"));
        SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken("alice", null));
        // Replacing it with a non-token authentication drops the header, so echo receives a null
        // Authorization.
        assertEquals("null hi", itemClient.echo("hi"));
    }

    @Test
    void missingIdIsAnsweredAsProblemJsonLoggedAndLanguageSetsLocale(CapturedOutput output) throws Exception {
        // The missing item raises AosException. ExceptionTranslator answers it as problem JSON
        // with status 500, and the language parameter sets the locale cookie on the same response.
        mockMvc.perform(get("/api/items/424242?language=zh-CN"))
            .andExpect(cookie().value(CookieLocaleResolver.DEFAULT_COOKIE_NAME, "zh-CN"))
            .andExpect(status().isInternalServerError())
            .andExpect(content().contentType(MediaType.APPLICATION_PROBLEM_JSON))
            .andExpect(jsonPath("$.type").value(ErrorConstants.DEFAULT_TYPE.toString()))
            .andExpect(jsonPath("$.title").value("Item not found"))
            .andExpect(jsonPath("$.status").value(500))
            .andExpect(jsonPath("$.detail").value("No item with id 424242"));
        // The aspect logs the controller call's entry and its exception; the Enter line appears
        // only if debug logging is on for that logger.
        assertThat(output).contains("Enter: get() with argument[s] = [424242]", "Exception in get()");
    }

    @Test
    void duplicateNameIsAnsweredAsDataIntegrityProblem() throws Exception {
        // Saving the name first makes the POST break the unique name column, and the test expects
        // the handler's title for that violation.
        save("duplicate");
        mockMvc.perform(post("/api/items").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"duplicate\"}"))
            .andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.title").value("数据完整性违规异常"));
    }

    @Test
    void feignClientThrowsTheProblemDetail() {
        // The 500 problem body comes back to Feign, and the decoded exception carries its detail
        // as the message.
        assertEquals("No item with id 424242", assertThrows(HystrixBadRequestException.class, () -> itemClient.get(424242L)).getMessage());
    }

    @Test
    void errorDecoderFallsBackToTitleThenToFixedMessage() {
        // A blank detail falls back to the title.
        assertEquals("Gone", errorDecoder.decode("get", response("{\"title\":\"Gone\",\"detail\":\"\"}")).getMessage());
        // No title, a non-JSON body or no body at all all give the same fixed message.
        assertEquals("未知异常", errorDecoder.decode("get", response("{}")).getMessage());
        assertEquals("未知异常", errorDecoder.decode("get", response("not json")).getMessage());
        assertEquals("未知异常", errorDecoder.decode("get", response(null)).getMessage());
    }

    @Test
    void tokenServicesIssueANewTokenEachTime() {
        // DefaultTokenServices returns a stored, unexpired token when the key generator maps the
        // authentication to an existing key; the test expects a new token each call, so the keys
        // must differ between calls.
        InMemoryTokenStore tokenStore = new InMemoryTokenStore();
        tokenStore.setAuthenticationKeyGenerator(new AosAuthenticationKeyGenerator());
        DefaultTokenServices tokenServices = new DefaultTokenServices();
        tokenServices.setTokenStore(tokenStore);
        // A client id and an approved request are enough here, and the null user makes this a
        // client-only authentication.
        OAuth2Request request = new OAuth2Request(null, "example", null, true, null, null, null, null, null);
        OAuth2Authentication authentication = new OAuth2Authentication(request, null);
        assertNotEquals(tokenServices.createAccessToken(authentication), tokenServices.createAccessToken(authentication));
    }

    @Test
    void loadBalancedRestTemplateCarriesTheUaaToken() {
        // No service instance has this host, so the URI stays as written, fetching the client
        // token fails and the call throws OAuth2AccessDeniedException.
        resourceDetails.setAccessTokenUri("http://localhost:1/oauth/token");
        assertThrows(OAuth2AccessDeniedException.class, () -> loadBalancedRestTemplate.postForObject("http://example/api/echo", "hi", String.class));
        // Host uaa resolves to the UaaStandIn server, whose random UUID token shows up as Bearer
        // followed by 36 characters before the echoed text.
        resourceDetails.setAccessTokenUri("http://uaa/oauth/token");
        assertTrue(loadBalancedRestTemplate.postForObject("http://example/api/echo", "hi", String.class).matches("Bearer [0-9a-f-]{36} hi"));
    }

    @Test
    void vanillaRestTemplateSendsUtf8WithoutToken() {
        // Non-ASCII text survives the round trip, and no Authorization header is added, so the
        // echo starts with null.
        assertEquals("null 中文", vanillaRestTemplate.postForObject("http://localhost:" + port + "/api/echo", "中文", String.class));
    }

    @Test
    void apiDocsShowTheCustomizedHost() throws Exception {
        mockMvc.perform(get("/v2/api-docs")).andExpect(jsonPath("$.host").value("example.aos.ink"));
    }

    /**
     * Saves through the repository, so auditing fills createdBy from the current security context.
     */
    private Item save(String name) {
        Item item = new Item();
        item.setName(name);
        return itemRepository.save(item);
    }

    private Response response(String body) {
        // A Feign Response needs a request to build.
        Request request = Request.create(Request.HttpMethod.GET, "/api", Collections.emptyMap(), null, Util.UTF_8, null);
        // A null body builds a response without a body, which covers the decoder's no-body case.
        return Response.builder().status(500).request(request).body(body, Util.UTF_8).build();
    }
}
