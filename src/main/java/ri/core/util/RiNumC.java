package ri.core.util;

/**
 * The current time, seconds since 1970, as an RiNum of at least 6 digits.
 */
public class RiNumC extends RiNum
{
    public RiNumC()
    {
        // Seconds in lower-case base 36; 6 digits is a minimum, larger values give more.
        super(System.currentTimeMillis() / 1000, false);
        setNumOfDigits(6);
    }
}
