/*
 * Stand-in for the Guru object server (not to be had here): the attribute lines of one
 * object, as attributesForObjectAsPayload gives them.
 */
package ri.core.guru;

import java.util.ArrayList;
import java.util.List;

public class GuruPayload
{
    private List lines;

    GuruPayload(List lines)
    {
        this.lines = lines;
    }

    /**
     * @return count lines from the line at from; a count of 0 is all that follow
     */
    public List getAsList(int from, int count)
    {
        int end = (count == 0) ? lines.size() : Math.min(lines.size(), from + count);
        return new ArrayList(lines.subList(from, end));
    }
}
