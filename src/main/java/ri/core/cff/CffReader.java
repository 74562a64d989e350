package ri.core.cff;

/**
 * The CFF character mapping: CR, LF and the escape character '\' would break a CFF line, so
 * they are written as the escape sequences \r, \n and \\.
 */
public class CffReader
{
    /**
     * Example: a CR LF pair becomes the four characters \r\n.
     */
    public static final String remapChars(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\r')
                sb.append("\\r");
            else if (c == '\n')
                sb.append("\\n");
            else if (c == '\\')
                sb.append("\\\\");
            else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * \r gives CR, \n gives LF, and a backslash before any other character gives that character,
     * so \\ gives one backslash. A backslash at the very end is kept.
     */
    public static final String unmapChars(String s)
    {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length())
            {
                char n = s.charAt(++i);
                if (n == 'r')
                    sb.append('\r');
                else if (n == 'n')
                    sb.append('\n');
                else
                    sb.append(n);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
