package ri.core.container;

import java.util.ArrayList;

/**
 * A List of the comma-separated items of a string: new QuickList("a,b,c").
 */
public class QuickList extends ArrayList
{
    public QuickList(String items)
    {
        super();
        // split drops trailing empty items: "a,b," gives a and b.
        String[] sa = items.split(",");
        for (int i = 0; i < sa.length; i++)
            add(sa[i]);
    }
}
