package ri.app.mbguru.panels;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ri.app.mbguru.GuruCursorFlag;

/**
 * The selection bar: the key browser's list of keys above its list of values. It holds the
 * busy flag that it shares with the panel it sits in.
 */
public class GuruBrowserSelectionBar extends JPanel
{
    private GuruCursorFlag guruCursorFlag1 = null;

    public GuruBrowserSelectionBar()
    {
        // Two rows of equal height, keys over values, 5 pixels apart.
        super(new java.awt.GridLayout(2, 1, 0, 5));
    }

    public void setGuruKeyBrowserHandler1This(GuruKeyBrowserHandler handler)
    {
        // removeAll first, so a second handler replaces both lists rather than adding rows.
        removeAll();
        add(new JScrollPane(handler.getKeyList()));
        add(new JScrollPane(handler.getValueList()));
        revalidate();
    }

    /**
     * @return the shared busy flag, the bar's own until one is set
     */
    public GuruCursorFlag getGuruCursorFlag1This()
    {
        // Made lazily, so a bar read before any flag is set hands out one flag, the same on every
        // call.
        if (guruCursorFlag1 == null)
            guruCursorFlag1 = new GuruCursorFlag();
        return guruCursorFlag1;
    }

    public void setGuruCursorFlag1This(GuruCursorFlag flag)
    {
        GuruCursorFlag oldValue = guruCursorFlag1;
        guruCursorFlag1 = flag;
        // Listeners get the old and the new flag; a null flag is replaced by a fresh one on the
        // next get.
        firePropertyChange("guruCursorFlag1This", oldValue, flag);
    }
}
