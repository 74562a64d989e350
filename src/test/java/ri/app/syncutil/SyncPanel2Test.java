/*
 * End-to-end tests of SyncPanel2 on two file-backed gurus: A on 50001 and B on 50002. Each test
 * drives the panel through its named buttons, lists and popup menus. Most tests start from
 * comparedPanel, after which the lists hold the new objects on A, the newer revisions on A and the
 * newer revisions on B. Confirmations are answered through clickAndAnswer, and results are checked
 * by reading the gurus back with cids, not by trusting the panel's lists. The tests cover the bulk
 * path above two hundred differences, display modes, attribute dialogs, clone, swap, expiry
 * cleanup, filtering by key and value, and the right-click menus.
 */
package ri.app.syncutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

public class SyncPanel2Test extends GuruTestSupport
{
    /**
     * click returns after the compare handler has run, so the lists are filled when this method
     * returns.
     */
    private SyncPanel2 comparedPanel() throws Exception
    {
        writeStandardGurus();
        SyncPanel2 panel = connectedPanel("50001", "50002");
        click(panel, "CompareGurusButton");
        return panel;
    }

    @Test
    public void connectLogsBothGurusAndAnAddressWithNoGuruShowsTheErrorDialog() throws Exception
    {
        writeStandardGurus();
        SyncPanel2 panel = connectedPanel("50001", "50002");
        // The log must name both connections in order, A before B.
        assertTrue(text(panel, "CompareTextArea").contains("Guru A connected\nGuru B connected\n"));

        // No file exists for 50009, so the connect must fail. Its error dialog is modal, which is
        // why the click goes through clickAndAnswer, and the message must name the port.
        setText(panel, "GuruBPort", "50009");
        Object message = clickAndAnswer(panel, "ConnectGurusButton", JOptionPane.OK_OPTION);
        assertTrue(message.toString().contains("50009"));
        assertTrue(text(panel, "CompareTextArea").contains("Connection Prob="));
    }

    @Test
    public void compareListsNewObjectsAndNewRevisionsOnEachSide() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // With the standard gurus, doc00004 exists only on A. doc00005r002 also counts as new,
        // because B's only doc00005 revision is obsoleted. doc00001 and doc00006 are the same on
        // both sides, so neither is listed.
        assertEquals(Arrays.asList("doc00004r001", "doc00005r002"), items(panel, "NewOBJonAList"));
        assertEquals(Arrays.asList("doc00002r002"), items(panel, "NewREVonAList"));
        // Both revision lists show the CID held on A: here that is A's doc00003r001, the revision
        // that B's r003 would replace.
        assertEquals(Arrays.asList("doc00003r001"), items(panel, "NewREVonBList"));
        String log = text(panel, "CompareTextArea");
        // The total is the three counts added: 1 + 1 + 2 = 4.
        assertTrue(log.contains("New versions on A to sync = 1\nNew versions on B to sync = 1\nNew objects on A to sync = 2\nTotal objects to sync = 4\n"));
    }

    @Test
    public void overTwoHundredDifferencesTakeTheBulkPathAndSyncUpNewStillBringsTheObsoletedBack() throws Exception
    {
        // A gets 201 new notes plus three documents in conflict with B, 204 objects in all. %07d
        // pads each note's CID to 12 characters, for example n0000000r001, so its first 8
        // characters give each note its own RevisionOf.
        String[] a = new String[204];
        for (int i = 0; i < 201; i++)
            a[i] = doc(String.format("n%07dr001", i), "Note", "New " + i);
        a[201] = doc("doc00002r002", "Document", "Newer Here");
        a[202] = doc("doc00003r001", "Note", "Newer There");
        a[203] = doc("doc00005r002", "Document", "Obsoleted There");
        writeGuru("50001", a);
        writeGuru("50002", doc("doc00002r001", "Document", "Old"), doc("doc00003r003", "Note", "New"),
                doc("doc00005r001", "Document", "Obsoleted There", "ri.sys.Obsoleted=true"));
        SyncPanel2 panel = connectedPanel("50001", "50002");
        click(panel, "CompareGurusButton");

        // 201 notes + doc00005r002 + two newer revisions make 204 differences, above two hundred,
        // so the log must report that this many would take too long.
        assertTrue(text(panel, "CompareTextArea").contains("204 Objects to sync will take too long"));
        // Even on this path the new-objects list holds all 202 entries, and doc00005r002 must come
        // last, at index 201.
        assertEquals(202, items(panel, "NewOBJonAList").size());
        assertEquals("doc00005r002", items(panel, "NewOBJonAList").get(201));
        assertEquals(Arrays.asList("doc00002r002"), items(panel, "NewREVonAList"));
        assertEquals(Arrays.asList("doc00003r001"), items(panel, "NewREVonBList"));

        clickAndAnswer(panel, "SyncUpButton", JOptionPane.YES_OPTION);
        // The query includes Obsoleted=true because, after sync up new, a query on RevisionOf
        // alone returns no doc00005 revision on A; the next sync-up test checks this.
        assertEquals(Arrays.asList("doc00005r001"), cids("50001", "ri.sys.RevisionOf=doc00005,ri.sys.Obsoleted=true"));
        assertEquals(203, cids("50002", "ri.sys.Cid=").size());
    }

    @Test
    public void theListsShowCidTitleNameOrObjClass() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // The radio buttons change what each row shows while keeping the entries and their order:
        // 3 shows Title, 5 shows Name, 6 shows ObjClass and 4 goes back to the CID.
        click(panel, "JRadioButton3");
        assertEquals(Arrays.asList("Only Here", "Obsoleted There"), items(panel, "NewOBJonAList"));
        click(panel, "JRadioButton5");
        assertEquals(Arrays.asList("only here", "obsoleted there"), items(panel, "NewOBJonAList"));
        click(panel, "JRadioButton6");
        assertEquals(Arrays.asList("Note", "Document"), items(panel, "NewOBJonAList"));
        // The ObjClass mode applies to the revision lists as well as to the new-objects list.
        assertEquals(Arrays.asList("Document"), items(panel, "NewREVonAList"));
        click(panel, "JRadioButton4");
        assertEquals(Arrays.asList("doc00004r001", "doc00005r002"), items(panel, "NewOBJonAList"));
    }

    @Test
    public void selectingAnEntryShowsItsAttributesOnGuruAAndGuruB() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // Selecting an entry is enough to show the Attribute Data dialog, which is then found by
        // its title among the shown windows.
        onEdt(() -> ((JList) find(panel, "NewREVonBList")).setSelectedIndex(0));
        JDialog dialog = onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && "Attribute Data".equals(((JDialog) w).getTitle()) && w.isShowing())
                    return (JDialog) w;
            return null;
        });
        // JTextArea1 holds A's copy of the entry. Its lines must begin Cid then Name, which is not
        // the order in which doc writes the pairs.
        assertTrue(text(dialog, "JTextArea1").startsWith("ri.sys.Cid=doc00003r001\nri.sys.Name=newer there\n"));
        // JTextArea2 holds B's revision of the same object, r003, whose title differs.
        assertTrue(text(dialog, "JTextArea2").contains("ri.sys.Title=Newer There New\n"));

        onEdt(() -> ((JList) find(panel, "NewOBJonAList")).setSelectedIndex(0));
        assertTrue(text(dialog, "JTextArea1").startsWith("ri.sys.Cid=doc00004r001\n"));
        // For an entry that has no counterpart on B, the second area must show this fixed text
        // instead.
        assertEquals("No OBJECT on GURU B", text(dialog, "JTextArea2"));
    }

    @Test
    public void syncUpNewCopiesNewObjectsAndBringsBackTheRevisionObsoletedOnB() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // Closing the confirm dialog counts as a refusal, so nothing may be copied.
        clickAndAnswer(panel, "SyncUpButton", JOptionPane.CLOSED_OPTION);
        assertFalse(cids("50002", "ri.sys.Cid=").contains("doc00004r001"));
        clickAndAnswer(panel, "SyncUpButton", JOptionPane.YES_OPTION);
        assertTrue(cids("50002", "ri.sys.Cid=").contains("doc00004r001"));
        assertEquals(Arrays.asList("doc00005r001"), cids("50001", "ri.sys.RevisionOf=doc00005,ri.sys.Obsoleted=true"));
        // After the sync, a query on RevisionOf alone finds nothing for doc00005 on A, while the
        // obsoleted r001 is still found, and the new-objects list is emptied.
        assertEquals(Arrays.asList(), cids("50001", "ri.sys.RevisionOf=doc00005"));
        assertEquals(Arrays.asList(), items(panel, "NewOBJonAList"));
    }

    @Test
    public void syncUpAndSyncDownCopyTheNewerRevisionsAndNoCancels() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // NO and a closed dialog must both cancel, so A still holds only doc00003r001.
        clickAndAnswer(panel, "SyncDownButton", JOptionPane.NO_OPTION);
        clickAndAnswer(panel, "SyncDownButton", JOptionPane.CLOSED_OPTION);
        assertEquals(Arrays.asList("doc00003r001"), cids("50001", "ri.sys.RevisionOf=doc00003"));
        clickAndAnswer(panel, "SyncUpButton1", JOptionPane.CLOSED_OPTION);
        assertEquals(Arrays.asList("doc00002r001"), cids("50002", "ri.sys.RevisionOf=doc00002"));

        // Each confirmed sync replaces the older revision: afterwards the query by RevisionOf
        // returns only the newer CID, doc00002r002 on B for sync up and doc00003r003 on A for sync
        // down.
        clickAndAnswer(panel, "SyncUpButton1", JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("doc00002r002"), cids("50002", "ri.sys.RevisionOf=doc00002"));
        clickAndAnswer(panel, "SyncDownButton", JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("doc00003r003"), cids("50001", "ri.sys.RevisionOf=doc00003"));
        assertEquals(Arrays.asList(), items(panel, "NewREVonAList"));
        assertEquals(Arrays.asList(), items(panel, "NewREVonBList"));
    }

    @Test
    public void cloneCopiesBothWaysOnItsOwnThread() throws Exception
    {
        writeStandardGurus();
        // Rewriting 50002 after writeStandardGurus leaves B with this single object, so each side
        // has objects the other lacks.
        writeGuru("50002", doc("doc00007r001", "Note", "Only There"));
        SyncPanel2 panel = connectedPanel("50001", "50002");
        click(panel, "CompareGurusButton");
        // A refused clone must copy nothing in either direction.
        cloneAndWait(panel, JOptionPane.CLOSED_OPTION);
        assertFalse(cids("50001", "ri.sys.Cid=").contains("doc00007r001"));
        cloneAndWait(panel, JOptionPane.YES_OPTION);

        // After the clone, both gurus must hold the same CIDs, each with the other's unique
        // objects. The port fields must be left as they were.
        assertEquals(cids("50001", "ri.sys.Cid="), cids("50002", "ri.sys.Cid="));
        assertTrue(cids("50001", "ri.sys.Cid=").contains("doc00007r001"));
        assertTrue(cids("50002", "ri.sys.Cid=").contains("doc00004r001"));
        assertEquals("50001", text(panel, "GuruAPort"));
    }

    private void cloneAndWait(SyncPanel2 panel, int answer) throws Exception
    {
        // The clone runs on a thread of its own. Threads that appear after the click and whose
        // class name begins with SyncPanel2's name, as its nested classes' names do, are each
        // joined for up to 20 seconds, so the files are settled before the asserts read them.
        Set before = new HashSet(Thread.getAllStackTraces().keySet());
        clickAndAnswer(panel, "CloneButton", answer);
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getClass().getName().startsWith(SyncPanel2.class.getName()))
                t.join(20000);
    }

    @Test
    public void swapExchangesAddressesAndAddressBookChoicesThenRecompares() throws Exception
    {
        writeStandardGurus();
        // With this address book, the combo items are Local, Custom, Guru One and Guru Two, so
        // index 2 picks 50001 for A and index 3 picks 50002 for B.
        writeGuru("50000", obj("ri.sys.Cid=addr0001r001", "ri.sys.ObjClass=RiGuruAddress", "ri.sys.Title=Guru One", "ri.sys.IpAddress=127.0.0.1", "ri.sys.Port=50001"),
                obj("ri.sys.Cid=addr0002r001", "ri.sys.ObjClass=RiGuruAddress", "ri.sys.Title=Guru Two", "ri.sys.IpAddress=127.0.0.1", "ri.sys.Port=50002"));
        SyncPanel2 panel = showPanel();
        onEdt(() -> ((JComboBox) find(panel, "AddressBookComboBox")).setSelectedIndex(2));
        onEdt(() -> ((JComboBox) find(panel, "AddressBookComboBox2")).setSelectedIndex(3));
        click(panel, "ConnectGurusButton");
        click(panel, "CompareGurusButton");

        // Swap must exchange both book choices and both ports, then compare again. The revision
        // lists change sides: A is now 50002 and holds the newer doc00003r003, and the B list
        // shows 50002's doc00002r001.
        click(panel, "SwapGurusButton");
        assertEquals("Guru Two", onEdt(() -> ((JComboBox) find(panel, "AddressBookComboBox")).getSelectedItem()));
        assertEquals("Guru One", onEdt(() -> ((JComboBox) find(panel, "AddressBookComboBox2")).getSelectedItem()));
        assertEquals("50002", text(panel, "GuruAPort"));
        assertEquals("50001", text(panel, "GuruBPort"));
        assertEquals(Arrays.asList("doc00003r003"), items(panel, "NewREVonAList"));
        assertEquals(Arrays.asList("doc00002r001"), items(panel, "NewREVonBList"));
    }

    @Test
    public void cleanupRemovesTheExpiredObjectsOnBothGurusAndLogsTheCounts() throws Exception
    {
        writeStandardGurus();
        SyncPanel2 panel = connectedPanel("50001", "50002");
        // Cleanup needs only a connection; no compare is run first.
        click(panel, "CleanupExpireOnButton");
        assertFalse(cids("50001", "ri.sys.Cid=").contains("doc00006r001"));
        assertFalse(cids("50002", "ri.sys.Cid=").contains("doc00006r001"));
        assertTrue(cids("50001", "ri.sys.Cid=").contains("doc00001r001"));
        String log = text(panel, "CompareTextArea");
        // Each guru is logged as ip:port with its own count; doc00006 is the single expired object
        // on each side, and doc00001 must survive.
        assertTrue(log.contains("127.0.0.1:50001 - 1 expired objects removed\n"));
        assertTrue(log.contains("127.0.0.1:50002 - 1 expired objects removed\n"));
    }

    @Test
    public void filteredCompareListsOnlyWhatThePickedKeyAndValueSelect() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // containsAll is used because other keys, such as RevisionOf and Name, are listed too;
        // ExpireOn appears even though only some objects carry it.
        assertTrue(items(panel, "KeyList").containsAll(Arrays.asList("ri.sys.Cid", "ri.sys.ExpireOn", "ri.sys.ObjClass", "ri.sys.Title")));
        onEdt(() -> ((JList) find(panel, "KeyList")).setSelectedValue("ri.sys.ObjClass", false));
        // Picking a key lists its distinct values, sorted, so Document comes before Note.
        assertEquals(Arrays.asList("Document", "Note"), items(panel, "ValueList"));
        onEdt(() -> ((JList) find(panel, "ValueList")).setSelectedValue("Document", false));
        // With JRadioButton2 on, the next compare lists only objects whose ObjClass is Document.
        // doc00003 is a Note, so the B list comes out empty.
        click(panel, "JRadioButton2");
        click(panel, "CompareGurusButton");
        assertEquals(Arrays.asList("doc00005r002"), items(panel, "NewOBJonAList"));
        assertEquals(Arrays.asList("doc00002r002"), items(panel, "NewREVonAList"));
        assertEquals(Arrays.asList(), items(panel, "NewREVonBList"));

        // list 1 now holds fewer objects than the compare before: sync up new must still find
        // the obsoleted revision of the one it holds
        clickAndAnswer(panel, "SyncUpButton", JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("doc00005r001"), cids("50001", "ri.sys.RevisionOf=doc00005,ri.sys.Obsoleted=true"));
    }

    /**
     * Dispatches a synthetic mouse release at (5,5) with the given button and returns the name of
     * the popup then open, or null. The selected path is cleared first, so a popup from an earlier
     * call is not mistaken for this one. BUTTON3 gets BUTTON3_DOWN_MASK, which
     * SwingUtilities.isRightMouseButton tests, so a left release opens nothing.
     */
    private static String releaseOn(SyncPanel2 panel, String list, int button) throws Exception
    {
        return onEdt(() -> {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            Component c = find(panel, list);
            int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), mask, 5, 5, 1, false, button));
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            // Element 0 of the selected path is the popup menu that is open.
            return path.length == 0 ? null : ((JPopupMenu) path[0]).getName();
        });
    }

    /** Clicks the item of that name in the popup menu that is shown. */
    private static void clickMenuItem(String name)
    {
        ((JMenuItem) find((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], name)).doClick();
    }

    @Test
    public void rightClickPopupsRemoveFromLocalAndRemoveFromList() throws Exception
    {
        SyncPanel2 panel = comparedPanel();
        // Each list has its own popup: GuruPopupMenu21 for the B revisions, GuruPopupMenu2 for the
        // A revisions and GuruPopupMenu1 for the new objects.
        assertEquals(null, releaseOn(panel, "NewOBJonAList", MouseEvent.BUTTON1));
        assertEquals("GuruPopupMenu21", releaseOn(panel, "NewREVonBList", MouseEvent.BUTTON3));
        assertEquals("GuruPopupMenu2", releaseOn(panel, "NewREVonAList", MouseEvent.BUTTON3));

        onEdt(() -> ((JList) find(panel, "NewOBJonAList")).setSelectedIndex(0));
        assertEquals("GuruPopupMenu1", releaseOn(panel, "NewOBJonAList", MouseEvent.BUTTON3));
        // JMenuItem1 must delete the selected new object from guru A itself, so doc00004 leaves
        // both the guru and the list.
        onEdt(() -> clickMenuItem("JMenuItem1"));
        assertFalse(cids("50001", "ri.sys.Cid=").contains("doc00004r001"));
        assertEquals(Arrays.asList("doc00005r002"), items(panel, "NewOBJonAList"));
        // With only doc00005r002 left in the list, sync up new must still bring back A's obsoleted
        // doc00005r001.
        clickAndAnswer(panel, "SyncUpButton", JOptionPane.YES_OPTION);
        assertEquals(Arrays.asList("doc00005r001"), cids("50001", "ri.sys.RevisionOf=doc00005,ri.sys.Obsoleted=true"));

        onEdt(() -> ((JList) find(panel, "NewREVonAList")).setSelectedIndex(0));
        releaseOn(panel, "NewREVonAList", MouseEvent.BUTTON3);
        // JMenuItem3 must drop the entry from the list only: the list empties, but doc00002r002
        // stays on A.
        onEdt(() -> clickMenuItem("JMenuItem3"));
        assertEquals(Arrays.asList(), items(panel, "NewREVonAList"));
        assertTrue(cids("50001", "ri.sys.Cid=").contains("doc00002r002"));
    }
}
