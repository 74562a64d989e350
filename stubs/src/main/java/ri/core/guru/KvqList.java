/*
 * Stand-in for the Guru object server (not to be had here): the answer to keyValuesQuery,
 * one KeyValMap per matching object.
 */
package ri.core.guru;

import java.util.ArrayList;

import ri.core.container.KeyValMap;

public class KvqList extends ArrayList
{
    /**
     * @throws IndexOutOfBoundsException past the end
     */
    public KeyValMap getMap(int i)
    {
        return (KeyValMap) get(i);
    }
}
