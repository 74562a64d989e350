/*
 * Writes a line-based text format: item lines marked with ':' or '::', plain lines, comma-joined
 * string arrays, hex lines for byte arrays, each ended with CR LF. The overridden write methods
 * add the code of every character except CR and LF to a running int checksum. writeTheChecksum
 * closes a stream by writing the marker, the decimal sum, and five pad characters that round the
 * total up to a multiple of 256. The pushdown flag is one-shot: setPushdown arms it and the next
 * putItem consumes it. Static helpers stream a CffStreamable into memory and return its bytes or
 * text.
 */
package ri.core.cff;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import ri.core.guru.GuruHelper;
import ri.core.util.RiHexString;
import ri.core.util.RiNumC;

public class CffWriter extends BufferedWriter
{
	// THIS CHECKSUM IS KEPT UP TO DATE BY INTERCEPTING
	// 							   ALL THE WRITES
	private int checksum = 0;

    public CffWriter(OutputStream ostream)
    {
        super(new OutputStreamWriter(ostream));
    }

    public CffWriter(Writer writer)
    {
    	super(writer);
    }

    public void writeFirstLine() throws IOException
    {
		// Falls back to a RiNumC string when the time string is null or shorter than 6 characters.
		String gtime = GuruHelper.getGuruTimeAsString36();
		if (gtime == null || gtime.length() < 6)
			gtime = (new RiNumC()).toString();
		putLine(gtime);
    }

	public static final String remapChars(String s)
	{
		return CffReader.remapChars(s);
	}

	public static final String unmapChars(String s)
	{
		return CffReader.unmapChars(s);
	}

    /**
     * Get the bytes of a CffStreamable object.
     * @param cffs the object to get the bytes of
     * @return the bytes of the incoming obj in a byte[]
     */
    public static byte[] getBytesFrom(CffStreamable cffs)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CffWriter dout = new CffWriter(baos);
		try
		{
			cffs.cffStreamOut(dout);
		}
		catch (IOException e)
		{
		}
		finally
		{
			// Closing flushes the buffered text into baos before toByteArray; an IOException while
			// streaming is dropped, so whatever was written up to that point is returned.
			try {dout.close();} catch (Exception e) {}
		}
        return baos.toByteArray();
    }

    public static String getStringFrom(CffStreamable cffs)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CffWriter dout = new CffWriter(baos);
		try
		{
			cffs.cffStreamOut(dout);
		}
		catch (IOException e)
		{
		}
		finally
		{
			try {dout.close();} catch (Exception e) {}
		}
        // Decodes with the platform default charset, the same one the OutputStreamWriter used to
        // encode.
        return baos.toString();
    }

    // COMPUTE THE CHECK SUM ON THE FLY
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////

    public int getChecksum(){return checksum;}

	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////

    private void makeCheckSumZero() throws IOException
    {
		// WRITES FIVE PAD CHARS THAT BRING THE CHECKSUM TO A MULTIPLE OF 256
		int tmp = 256-(getChecksum()%256) + 16;
        // Each pad char is '0' (48) plus a share of tmp, so the five add 240 plus tmp, which is
        // 512 minus checksum%256. Example: checksum 1000 gives tmp 256-232+16=40, then 'X' (88)
        // and four '0's add 280, making 1280 = 5×256.
        for (int i=0; i<5;i++)
        {
			// 'z' is '0'+74, the largest share one pad char takes; five chars cover at most 370,
			// and tmp never exceeds 272.
			if (tmp > 74)
			{
				write('z');
				tmp -= 74;
			}
			else if (tmp == 0)
				write('0');
			else
			{
				write((char)('0'+tmp));
				tmp = 0;
			}
		}

        return;
	}

	///////////////////////////////////////////////////////////////////////////////////////
    // PUT AN ITEM USING THE CURRENT PUSHDOWN SETTING
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	public void putItem(String s) throws IOException
	{
		// Uses the pending pushdown setting, which putItem then clears.
		putItem(s,_pushdown);
	}

	///////////////////////////////////////////////////////////////////////////////////////
    // PUT AN ITEM, AND PUT EACH NON-NULL CONTENT ENTRY ON ITS OWN LINE
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	public void emitItem(String itemName, List contents) throws IOException
	{
		// contents must not be null here, unlike in putLine(List); null entries are skipped
		// without leaving a blank line.
		int clen = contents.size();
		putItem(itemName);

		for (int i=0; i<clen; i++)
		{
			Object ob = contents.get(i);
			if (ob != null)
			{
				write(ob.toString());
				newLine();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	public void putItem(String s, boolean pushdown) throws IOException
	{
		// Example: after setPushdown(true), putItem("A") writes "::A", and a following
		// putItem("B") writes ":B".
		if (pushdown)
			write("::");
		else
			write(':');
		if (s != null)
			write(s);
		newLine();
		// Cleared even when pushdown was passed explicitly, so an armed setting never carries past
		// one item.
		_pushdown = false;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	public void putLine(byte[] ba) throws IOException
	{
		// Writes the bytes in hex form as a single line.
		write(RiHexString.toHex(ba));
		newLine();
	}

	///////////////////////////////////////////////////////////////////////////////////////
	public void putLine(String[] sa) throws IOException
	{
		// A null array writes nothing, not even a line end; an empty array writes only the line
		// end.
		if(sa == null)
			return;
		int len = sa.length;

		if (len > 0)
			write(sa[0]);
		for (int i=1; i<len; i++)
		{
			write(',');
			write(sa[i]);
		}
		newLine();
	}

	///////////////////////////////////////////////////////////////////////////////////////
	public void putLine(String s) throws IOException
	{
		write(s);
		newLine();
	}

	///////////////////////////////////////////////////////////////////////////////////////
	public void putLine(List list) throws IOException
	{
		// A null list is treated as empty and writes nothing.
		int len = (list == null) ? 0 : list.size();

		for (int i=0; i<len; i++)
		{
			Object ob = list.get(i);
			if (ob != null)
			{
				write(ob.toString());
				newLine();
			}
		}

		return;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	private boolean _pushdown = false;

	///////////////////////////////////////////////////////////////////////////////////////
	public void setPushdown(boolean b)
	{
		_pushdown	= b;
		return;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	public void newLine() throws IOException
	{
		// Always CR LF, whatever the platform separator; neither character is added to the
		// checksum.
		write('\r');
		write('\n');
		return;
	}

	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	//
    // WE COUNT THE CHECKSUM, BUT NOT THE LINE TERMINATOR CHAR(S)
	//
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////
	public void write(int c) throws IOException
	{
		super.write(c);
        // Leaving CR and LF out keeps the checksum the same across line-ending styles.
        if (c!='\n' && c!='\r')
            checksum += c;
		return;
	}

	///////////////////////////////////////////////////////////////////////
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		// The inherited write(String) and write(char[]) route through these overrides, and the
		// super call writes without calling back into them, so each character is counted once.
		for (int i=off; i < off + len; i++)
        		{
            		char c = cbuf[i];
            		if (c!='\n' && c!='\r')
                	checksum += c;
        	}
		super.write(cbuf, off, len);
		return;
	}

	///////////////////////////////////////////////////////////////////////
	public void write(String s, int off, int len) throws IOException
	{
		// The whole string is converted, but only the chars from off to off+len are counted and
		// written.
		char[] cbuf = s.toCharArray();
		for (int i=off; i < off + len; i++)
        		{
            		char c = cbuf[i];
            		if (c!='\n' && c!='\r')
                	checksum += c;
        	}
		super.write(cbuf, off, len);
		return;
	}

	///////////////////////////////////////////////////////////////////////
	public void writeTheChecksum() throws IOException
	{
		// The number written is the sum before its own digits were added; the padding then brings
		// the total, including the marker, the digits and the pad, to a multiple of 256.
		putLine(":CHECKSUM");
		putLine(""+getChecksum());
		makeCheckSumZero();
		newLine();
	}

	public static void main(String [] args)
	{
		CffWriter dout = null;
		// Mixed line ends: only the five letters add to the checksum.
		String temp = "a\n\rbcde\n";

		try
		{
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
			dout = new CffWriter(baos);
		    dout.write(temp);
			dout.close();
			byte[] ba = baos.toByteArray();
			// FileWriter encodes with the platform default charset.
			FileWriter fw = new FileWriter("sampleOut.cff");
			fw.write(new String(ba));
			fw.close();
		}
		catch (IOException e){e.printStackTrace();}
		finally {try {dout.close();} catch (Exception e) {}}
		System.out.println("\nAll Done");
	}
}
