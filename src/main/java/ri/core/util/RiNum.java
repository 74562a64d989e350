package ri.core.util;

/**
 * A number written in base 36, left-padded with '0' to a number of digits.
 */
public class RiNum
{
    private long value;
    private boolean upperCase;
    private int numOfDigits = 0;

    /**
     * @param value the number
     * @param upperCase true writes the letter digits in upper case
     */
    public RiNum(long value, boolean upperCase)
    {
        this.value = value;
        this.upperCase = upperCase;
    }

    public void setNumOfDigits(int numOfDigits)
    {
        this.numOfDigits = numOfDigits;
    }

    public String toString()
    {
        // Example: 35 gives z, 36 gives 10; a negative value keeps its '-' and any padding goes
        // before it.
        String s = Long.toString(value, 36);
        if (upperCase)
            s = s.toUpperCase();
        StringBuffer sb = new StringBuffer();
        // No padding when numOfDigits is 0 or the text is already that long; longer text is never
        // cut.
        for (int i = s.length(); i < numOfDigits; i++)
            sb.append('0');
        return sb.append(s).toString();
    }
}
