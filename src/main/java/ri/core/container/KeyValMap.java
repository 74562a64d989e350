package ri.core.container;

import java.util.HashMap;

/**
 * A map of attribute key to value, as a guru query returns it for one object.
 */
public class KeyValMap extends HashMap
{
    /**
     * @return the value for the key, or null when the map lacks the key
     */
    public String getValFor(String key)
    {
        // A value that is not a String makes this cast throw.
        return (String) get(key);
    }
}
