/*
 * Exposes create and lookup for items backed by ItemRepository. It also has an echo endpoint that
 * returns the received Authorization header followed by the body, which tests use to see which
 * header reached the server.
 */
package ink.aos.web;

import ink.aos.domain.Item;
import ink.aos.exception.AosException;
import ink.aos.repository.ItemRepository;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/** REST resource for items. */
@RestController
public class ItemResource {

    private final ItemRepository itemRepository;

    public ItemResource(ItemRepository itemRepository) {
        this.itemRepository = itemRepository;
    }

    @PostMapping("/api/items")
    public Item create(@RequestBody Item item) {
        return itemRepository.save(item);
    }

    @GetMapping("/api/items/{id}")
    public Item get(@PathVariable Long id) {
        // A missing id throws AosException with a title and a detail, which ExceptionTranslator
        // turns into problem JSON; for example, id 424242 gives the detail No item with id 424242.
        return itemRepository.findById(id).orElseThrow(() -> new AosException("Item not found", "No item with id " + id));
    }

    @PostMapping("/api/echo")
    public String echo(@RequestBody String text, @RequestHeader(value = "Authorization", required = false) String authorization) {
        // An absent header joins as the text null, as in null hi.
        return authorization + " " + text;
    }
}
