package ri.core.util;

/**
 * Writes bytes as hex text, two digits a byte.
 */
public class RiHexString
{
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] ba)
    {
        StringBuffer sb = new StringBuffer(ba.length * 2);
        for (int i = 0; i < ba.length; i++)
        {
            // The & 0xf drops the sign bits: byte -1 gives F twice, so FF.
            sb.append(DIGITS[(ba[i] >> 4) & 0xf]);
            sb.append(DIGITS[ba[i] & 0xf]);
        }
        return sb.toString();
    }
}
