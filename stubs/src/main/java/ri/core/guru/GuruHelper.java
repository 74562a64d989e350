/*
 * Stand-in for the Guru object server (not to be had here): the guru clock, seconds since
 * 1970, in base 36.
 */
package ri.core.guru;

import ri.core.util.RiNum;

public class GuruHelper
{
    public static String getGuruTimeAsString36()
    {
        return new RiNum(System.currentTimeMillis() / 1000, false).toString();
    }
}
