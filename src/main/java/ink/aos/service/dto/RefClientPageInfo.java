/*
 * Paging settings with Lombok accessors; defaults are page size 100 and index 0.
 */
package ink.aos.service.dto;

import lombok.Data;

@Data
public class RefClientPageInfo {
    private int pageSize = 100;
    private int currPageIndex = 0;
    private int pageCount;
}
