/*
 * Drives the GJ7M0K2A window end to end over guru files. The launcher-style start must fill both
 * address-book combos from the RiGuruAddress objects on port 50000 and close the window on File
 * Exit. A window built with no guru file must still show its sync panel after printing a
 * connection problem. The window cursor must follow the busy flag that the sync panel and the
 * selection bar share. Every Swing read and write goes through onEdt, so each assertion sees
 * component state the event thread has finished with.
 */
package ri.app.syncutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.Test;

import ri.app.mbguru.GuruCursorFlag;
import ri.app.mbguru.panels.GuruBrowserSelectionBar;
import rtalk.sm.SystemMessage;

public class GJ7M0K2ATest extends GuruTestSupport
{
    /**
     * The items are read on the event thread, so the combo cannot change during the copy.
     */
    private static List comboItems(JComboBox combo) throws Exception
    {
        return onEdt(() -> {
            List l = new ArrayList();
            for (int i = 0; i < combo.getItemCount(); i++)
                l.add(combo.getItemAt(i));
            return l;
        });
    }

    @Test
    public void theLauncherStartFillsTheAddressBookAndFileExitClosesTheWindow() throws Exception
    {
        writeGuru("50000", obj("ri.sys.Cid=addr0001r001", "ri.sys.ObjClass=RiGuruAddress", "ri.sys.Title=Guru One", "ri.sys.IpAddress=127.0.0.1", "ri.sys.Port=50001"),
                obj("ri.sys.Cid=addr0002r001", "ri.sys.ObjClass=RiGuruAddress", "ri.sys.Title=Guru Two", "ri.sys.IpAddress=127.0.0.2", "ri.sys.Port=50002"),
                obj("ri.sys.Cid=addr0003r001", "ri.sys.ObjClass=RiGuruAddress", "ri.sys.Type=local", "ri.sys.Title=This Guru", "ri.sys.IpAddress=127.0.0.1", "ri.sys.Port=50000"));
        // The constructed object is not kept: the frame is then looked up among the shown frames,
        // so this start path must build and show the window by itself.
        new GJ7M0K2A(new SystemMessage(), new HashMap<String, String>());
        GJ7M0K2A frame = onEdt(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof GJ7M0K2A && f.isShowing())
                    return (GJ7M0K2A) f;
            return null;
        });
        assertTrue(find(frame, "SyncPanel1") instanceof SyncPanel2);

        JComboBox bookA = (JComboBox) find(frame, "AddressBookComboBox");
        JComboBox bookB = (JComboBox) find(frame, "AddressBookComboBox2");
        List expected = Arrays.asList("Local", "Custom", "Guru One", "Guru Two");
        assertEquals(expected, comboItems(bookA));
        assertEquals(expected, comboItems(bookB));

        // In the expected list, index 3 is Guru Two and index 2 is Guru One. Custom (index 1)
        // leaves the A address editable, and a book entry makes it read-only.
        onEdt(() -> bookB.setSelectedIndex(3));
        assertEquals("127.0.0.2", text(frame, "GuruB_TextField"));
        assertEquals("50002", text(frame, "GuruBPort"));
        onEdt(() -> bookA.setSelectedIndex(1));
        assertTrue(onEdt(() -> ((JTextField) find(frame, "GuruA_TextField")).isEditable()));
        onEdt(() -> bookA.setSelectedIndex(2));
        assertEquals("50001", text(frame, "GuruAPort"));
        assertFalse(onEdt(() -> ((JTextField) find(frame, "GuruA_TextField")).isEditable()));
        onEdt(() -> bookA.setSelectedIndex(0));
        assertEquals("127.0.0.1", text(frame, "GuruA_TextField"));
        assertEquals("50000", text(frame, "GuruAPort"));

        // Menu 0, item 0 is File Exit. Once it is clicked, the frame must no longer be
        // displayable, which means it was disposed.
        onEdt(() -> ((JMenuItem) frame.getJMenuBar().getMenu(0).getItem(0)).doClick());
        assertFalse(onEdt(() -> frame.isDisplayable()));
    }

    @Test
    public void withNoLocalGuruTheWindowStillOpens() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only while the constructor runs. The finally block restores it even
        // if the constructor throws, so later tests do not print into this buffer.
        System.setOut(new PrintStream(printed, true));
        GJ7M0K2A frame;
        try
        {
            // No guru file is written here, so the connection made during construction must fail
            // without stopping the window from being built.
            frame = new GJ7M0K2A();
        }
        finally
        {
            System.setOut(out);
        }
        onEdt(() -> frame.setVisible(true));
        assertTrue(printed.toString().contains("Connection Prob="));
        assertTrue(onEdt(() -> find(frame, "SyncPanel1").isShowing()));
    }

    @Test
    public void theWindowCursorFollowsTheSharedBusyFlagAndZorderTopRaisesIt() throws Exception
    {
        writeStandardGurus();
        GJ7M0K2A frame = new GJ7M0K2A();
        onEdt(() -> frame.setVisible(true));
        SyncPanel2 panel = (SyncPanel2) find(frame, "SyncPanel1");
        GuruCursorFlag flag = panel.getGuruCursorFlag1This();
        // assertSame requires one shared flag object, not equal copies; with two separate flags,
        // the window would miss busy calls made through the bar.
        assertSame(flag, ((GuruBrowserSelectionBar) find(frame, "GuruBrowserSelectionBar1")).getGuruCursorFlag1This());

        List cursors = new ArrayList();
        // Each entry records the frame's cursor at the moment the event fires. The expected list
        // below depends on the window's own listener having already set the cursor by then.
        flag.addPropertyChangeListener(e -> cursors.add(e.getPropertyName() + ":" + frame.getCursor().getType()));
        setText(frame, "GuruA_TextField", "127.0.0.1");
        setText(frame, "GuruBPort", "50002");
        setText(frame, "GuruAPort", "50001");
        click(frame, "ConnectGurusButton");
        // A single connect must give exactly one enable and then one clear: WAIT while connecting,
        // then DEFAULT.
        assertEquals(Arrays.asList("busyFlagEnable:" + Cursor.WAIT_CURSOR, "busyFlagClear:" + Cursor.DEFAULT_CURSOR), cursors);
        onEdt(() -> flag.setBusyFlagEnable(true));
        assertEquals(Cursor.WAIT_CURSOR, frame.getCursor().getType());
        onEdt(() -> flag.setBusyFlagClear(true));
        assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());

        // The frame is iconified first, so ririZorderTop can be seen bringing it back to NORMAL.
        onEdt(() -> frame.setState(Frame.ICONIFIED));
        onEdt(() -> panel.ririZorderTop());
        assertEquals(Frame.NORMAL, (int) onEdt(() -> frame.getState()));
    }
}
