/*
 * Declares Feign calls to the service named example, which resolve through the load balancer back
 * to this application's item and echo endpoints.
 */
package ink.aos.client;

import ink.aos.domain.Item;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** Calls this same service by its service name. */
@FeignClient("example")
public interface ItemClient {

    /**
     * Naming the path variable explicitly keeps binding independent of compiled parameter names.
     */
    @GetMapping("/api/items/{id}")
    Item get(@PathVariable("id") Long id);

    @PostMapping("/api/echo")
    String echo(@RequestBody String text);
}
