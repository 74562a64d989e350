/*
 * Stand-in for the Guru object server (not to be had here): a query of conditions, each
 * key=value, key= (the object has the key), !key=value (it does not hold that value) or
 * key<=value (text order). An object matches when every condition holds; an obsoleted object
 * matches only a query that names ri.sys.Obsoleted.
 */
package ri.core.guru;

import java.util.Map;

public class Query
{
    private String[] conditions;
    private int flags;

    public Query(String query, int flags)
    {
        this(query.split(","), flags);
    }

    public Query(String[] conditions, int flags)
    {
        this.conditions = conditions;
        this.flags = flags;
    }

    boolean matches(Map obj)
    {
        boolean namesObsoleted = false;
        for (int i = 0; i < conditions.length; i++)
        {
            String cond = conditions[i];
            boolean not = cond.startsWith("!");
            if (not)
                cond = cond.substring(1);
            int eq = cond.indexOf('=');
            if (eq < 1)
                return false;
            boolean lessOrEqual = cond.charAt(eq - 1) == '<';
            String key = cond.substring(0, lessOrEqual ? eq - 1 : eq);
            String value = cond.substring(eq + 1);
            Object has = obj.get(key);
            if (key.equals("ri.sys.Obsoleted"))
                namesObsoleted = true;
            if (not)
            {
                if (value.equals(has))
                    return false;
            }
            else if (has == null)
                return false;
            else if (lessOrEqual)
            {
                if (has.toString().compareTo(value) > 0)
                    return false;
            }
            else if (value.length() > 0 && !value.equals(has))
                return false;
        }
        return namesObsoleted || !"true".equals(obj.get("ri.sys.Obsoleted"));
    }
}
