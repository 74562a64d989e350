/*
 * Checks that CffWriter renders one streamable sample the same way as a String and as bytes, and
 * fixes its line format. The format is a base-36 timestamp first, then colon-prefixed items,
 * comma-joined arrays, lists with nulls dropped and bytes as upper-case hex, followed by a
 * checksum line and a padding line. A second test checks that remapChars removes CR and LF and
 * that unmapChars restores the value.
 */
package ri.core.cff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CffWriterTest
{
    private static final CffStreamable SAMPLE = w -> {
        w.writeFirstLine();
        w.putItem("plain");
        w.setPushdown(true);
        w.putItem("pushed");
        w.putItem("after");
        w.putItem("once", true);
        w.putLine("text");
        w.putLine(new String[] {"a", "b", "c"});
        w.putLine(Arrays.asList("x", null, "y"));
        w.putLine(new byte[] {0x0f, (byte) 0xa0});
        w.emitItem("list", Arrays.asList("p", null, "q"));
        w.writeTheChecksum();
    };

    @Test
    public void streamsItemsAndLinesWithAChecksumThatPadsToAMultipleOf256()
    {
        String s = CffWriter.getStringFrom(SAMPLE);
        assertArrayEquals(s.getBytes(), CffWriter.getBytesFrom(SAMPLE));
        assertTrue(s.endsWith("\r\n"));
        // The final CRLF is cut off first so the split gives exactly sixteen entries, and the
        // limit -1 keeps any empty trailing entry so that the count check would catch it.
        String[] lines = s.substring(0, s.length() - 2).split("\r\n", -1);
        long now = System.currentTimeMillis() / 1000;
        // The first line is read as base-36 epoch seconds and may differ from now by under a
        // minute.
        assertTrue(Math.abs(Long.parseLong(lines[0], 36) - now) < 60);
        assertEquals(Arrays.asList(":plain", "::pushed", ":after", "::once", "text", "a,b,c", "x", "y", "0FA0", ":list", "p", "q", ":CHECKSUM"),
                Arrays.asList(lines).subList(1, 14));
        assertEquals(16, lines.length);
        assertEquals(5, lines[15].length());

        // CR and LF are left out of both sums; the whole text must sum to a multiple of 256.
        int sum = 0;
        for (char c : s.toCharArray())
        {
            if (c != '\r' && c != '\n')
                sum += c;
        }
        assertEquals(0, sum % 256);
        int upToChecksum = 0;
        for (char c : s.substring(0, s.indexOf(":CHECKSUM") + 9).toCharArray())
            if (c != '\r' && c != '\n')
                upToChecksum += c;
        // The line after the tag holds the decimal sum of every character up to and including
        // ":CHECKSUM".
        assertEquals(String.valueOf(upToChecksum), lines[14]);
    }

    @Test
    public void remapCharsLeavesNoLineBreakAndUnmapCharsGivesTheValueBack()
    {
        // The value mixes real line breaks with literal backslash sequences, so the round trip
        // must keep the two apart.
        String value = "a\r\nb\\n\\c\n";
        String mapped = CffWriter.remapChars(value);
        assertFalse(mapped.contains("\r") || mapped.contains("\n"));
        assertEquals(value, CffWriter.unmapChars(mapped));
    }
}
