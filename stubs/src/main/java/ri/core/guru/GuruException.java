/*
 * Stand-in for the Guru object server (not to be had here): an error the guru answers with,
 * written as code,message.
 */
package ri.core.guru;

public class GuruException extends Exception
{
    private int code;

    public GuruException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public String toString()
    {
        return code + "," + getMessage();
    }
}
