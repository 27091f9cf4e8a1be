/*
 * Turns an error response from a Feign client into a HystrixBadRequestException whose message
 * comes from the JSON body: a non-empty detail field first, then title, else a fixed fallback
 * text. Hystrix passes this exception type through without running a fallback or counting it as a
 * failure.
 */
package ink.aos.config;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netflix.hystrix.exception.HystrixBadRequestException;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

@Configuration
public class FeignClientErrorDecoder implements ErrorDecoder {
    private Logger log = LoggerFactory.getLogger(getClass());
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public Exception decode(String methodKey, Response response) {
        try {
            String json = response.body() == null ? "" : Util.toString(response.body().asReader());
            JsonNode jsonNode = objectMapper.readTree(json);
            // Example: a body of {"title":"Bad","detail":""} has an empty detail, so the message
            // becomes Bad.
            if (jsonNode.has("detail") && !StringUtils.isEmpty(jsonNode.get("detail").asText())) {
                return new HystrixBadRequestException(jsonNode.get("detail").asText());
            } else if (jsonNode.has("title")) {
                return new HystrixBadRequestException(jsonNode.get("title").asText());
            }
        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
        }

        return new HystrixBadRequestException("未知异常");
    }
}
