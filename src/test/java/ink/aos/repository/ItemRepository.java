/*
 * Spring Data JPA repository for Item keyed by Long, with only the inherited methods.
 */
package ink.aos.repository;

import ink.aos.domain.Item;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ItemRepository extends JpaRepository<Item, Long> {
}
