package ri.app.syncutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import ri.core.container.QuickList;
import ri.core.guru.GuruAccess;
import ri.core.guru.KvqList;
import ri.core.guru.Query;

/**
 * Guru files in a temporary folder of each test's own, and ways to drive the sync panel as a
 * user does: click, answer the confirm dialog, read the lists.
 */
public abstract class GuruTestSupport
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void pointAtTestGurus()
    {
        // System properties are global to the JVM, so they are set again before every test to
        // point at that test's own folder.
        System.setProperty("guru.dir", tmp.getRoot().getAbsolutePath());
        System.setProperty("guru.local.ip", "127.0.0.1");
    }

    @After
    public void closeWindows() throws Exception
    {
        // Every window is disposed, including dialogs left open by a failed test, so later
        // searches through Frame.getFrames and Window.getWindows do not find stale windows.
        onEdt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /** One object, a key=value line per pair. */
    protected static String obj(String... pairs)
    {
        return String.join("\n", pairs);
    }

    /** A document object: CID, RevisionOf, ObjClass, Title, then any more pairs. */
    protected static String doc(String cid, String cls, String title, String... more)
    {
        // RevisionOf is the first 8 characters of the CID, so doc00003r001 and doc00003r003 share
        // doc00003 and count as revisions of one object. Name is the Title in lower case.
        return obj("ri.sys.Cid=" + cid, "ri.sys.RevisionOf=" + cid.substring(0, 8), "ri.sys.ObjClass=" + cls,
                "ri.sys.Title=" + title, "ri.sys.Name=" + title.toLowerCase()) + (more.length > 0 ? "\n" + obj(more) : "");
    }

    protected void writeGuru(String port, String... objects) throws Exception
    {
        // Writing the same port again replaces that guru's whole file; the clone test does this to
        // give B one object only.
        FileWriter w = new FileWriter(new File(tmp.getRoot(), "127.0.0.1_" + port + ".txt"));
        // Objects are separated by a blank line, and the pairs inside an object by a single
        // newline.
        w.write(String.join("\n\n", objects) + "\n");
        w.close();
    }

    /** Guru A on 50001 and guru B on 50002: every list filled. */
    protected void writeStandardGurus() throws Exception
    {
        // Compared with B: doc00001 and doc00006 have the same revision on both sides. A has the
        // newer doc00002 (r002 against r001), and B has the newer doc00003 (r003 against r001).
        // doc00004 exists only on A. doc00005 is r002 on A against an obsoleted r001 on B.
        writeGuru("50001", doc("doc00001r001", "Document", "In Sync", "ri.sys.ExpireOn=zzzzzz"), doc("doc00002r002", "Document", "Newer Here"),
                doc("doc00003r001", "Note", "Newer There"), doc("doc00004r001", "Note", "Only Here"),
                doc("doc00005r002", "Document", "Obsoleted There"), doc("doc00006r001", "Note", "Expired", "ri.sys.ExpireOn=000001"));
        writeGuru("50002", doc("doc00001r001", "Document", "In Sync"), doc("doc00002r001", "Document", "Newer Here Old"),
                doc("doc00003r003", "Note", "Newer There New"), doc("doc00005r001", "Document", "Obsoleted There", "ri.sys.Obsoleted=true"),
                doc("doc00006r001", "Note", "Expired", "ri.sys.ExpireOn=000001"));
    }

    /** The panel in a shown frame, built off the event thread as main builds it. */
    protected SyncPanel2 showPanel() throws Exception
    {
        // Only the frame work runs on the event thread; the panel returned is the same object that
        // the frame shows.
        final SyncPanel2 panel = new SyncPanel2();
        onEdt(() -> {
            JFrame frame = new JFrame();
            frame.setContentPane(panel);
            frame.setSize(panel.getSize());
            frame.setVisible(true);
        });
        return panel;
    }

    /** A panel connected to 127.0.0.1:portA and 127.0.0.1:portB through the Connect button. */
    protected SyncPanel2 connectedPanel(String portA, String portB) throws Exception
    {
        SyncPanel2 panel = showPanel();
        setText(panel, "GuruA_TextField", "127.0.0.1");
        setText(panel, "GuruAPort", portA);
        setText(panel, "GuruB_TextField", "127.0.0.1");
        setText(panel, "GuruBPort", portB);
        // click goes through invokeAndWait, so it returns only after the connect handler has
        // finished on the event thread.
        click(panel, "ConnectGurusButton");
        return panel;
    }

    protected static Component find(Component root, String name)
    {
        // The search visits the root first, then the children in order. The first match wins, so a
        // repeated name resolves to the earliest component in that order, and null means no match.
        if (name.equals(root.getName()))
            return root;
        if (root instanceof Container)
            for (Component c : ((Container) root).getComponents())
            {
                Component found = find(c, name);
                if (found != null)
                    return found;
            }
        return null;
    }

    protected static void onEdt(Runnable r) throws Exception
    {
        // Blocks until r has run. It cannot be called from the event thread itself, where
        // invokeAndWait throws an Error.
        SwingUtilities.invokeAndWait(r);
    }

    protected static <T> T onEdt(Callable<T> c) throws Exception
    {
        // A one-element array carries the result out of the lambda, which cannot assign a local. A
        // checked exception is wrapped in RuntimeException, and invokeAndWait rethrows that as
        // InvocationTargetException.
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try { result[0] = c.call(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        return (T) result[0];
    }

    protected static void setText(Component root, String name, String text) throws Exception
    {
        onEdt(() -> ((javax.swing.text.JTextComponent) find(root, name)).setText(text));
    }

    protected static String text(Component root, String name) throws Exception
    {
        return onEdt(() -> ((javax.swing.text.JTextComponent) find(root, name)).getText());
    }

    protected static void click(Component root, String name) throws Exception
    {
        onEdt(() -> ((AbstractButton) find(root, name)).doClick());
    }

    /**
     * Clicks on the event thread and, from this thread, answers the modal dialog that the click
     * opens; returns the dialog's message.
     */
    protected static Object clickAndAnswer(Runnable click, int answer) throws Exception
    {
        // invokeLater is used, not invokeAndWait, because the click does not return until its
        // modal dialog is answered, and this thread must stay free to answer it. The latch then
        // confirms that the click came back.
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> { click.run(); done.countDown(); });
        Object message = answerDialog(answer);
        if (!done.await(20, TimeUnit.SECONDS))
            throw new AssertionError("the click did not return");
        return message;
    }

    protected static Object clickAndAnswer(Component root, String name, int answer) throws Exception
    {
        return clickAndAnswer(() -> ((AbstractButton) find(root, name)).doClick(), answer);
    }

    private static Object answerDialog(int answer) throws Exception
    {
        // Polls up to 200 times, 50 ms apart (about 10 seconds), for a shown JDialog whose first
        // content component is a JOptionPane.
        for (int i = 0; i < 200; i++)
        {
            JOptionPane pane = onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                        return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                return null;
            });
            if (pane != null)
            {
                // Setting the value closes the dialog that JOptionPane created and becomes the
                // answer returned to the code that showed it. An answer of CLOSED_OPTION (-1) is
                // returned the same way.
                onEdt(() -> pane.setValue(Integer.valueOf(answer)));
                return pane.getMessage();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    protected static List items(Component root, String listName) throws Exception
    {
        return onEdt(() -> {
            // Reads the model, so the result is every entry the list holds, whatever is selected.
            ListModel m = ((JList) find(root, listName)).getModel();
            List l = new ArrayList();
            for (int i = 0; i < m.getSize(); i++)
                l.add(m.getElementAt(i));
            return l;
        });
    }

    /** The CIDs that match the query on 127.0.0.1:port, sorted. */
    protected static List cids(String port, String query) throws Exception
    {
        KvqList list = GuruAccess.instance("127.0.0.1", port).keyValuesQuery(new Query(query, 0), new QuickList("ri.sys.Cid"));
        List l = new ArrayList();
        for (int i = 0; i < list.size(); i++)
            l.add(list.getMap(i).getValFor("ri.sys.Cid"));
        // Sorting makes the comparisons with Arrays.asList independent of the order in which the
        // guru returns matches.
        java.util.Collections.sort(l);
        return l;
    }
}
