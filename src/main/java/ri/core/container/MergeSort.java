package ri.core.container;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list in place, keeping equal entries in their order.
 */
public class MergeSort
{
    /**
     * Entries must be mutually Comparable, and the list must support set.
     */
    public static void sort(List list)
    {
        // Collections.sort is a stable merge sort.
        Collections.sort(list);
    }
}
