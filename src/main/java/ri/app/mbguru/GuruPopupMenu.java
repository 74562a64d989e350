package ri.app.mbguru;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A list's popup menu, shown at the mouse on a right-button event.
 */
public class GuruPopupMenu extends JPopupMenu
{
    /**
     * Any button but the right one leaves the menu hidden.
     */
    public void setGuruPopupMenuHandler1MouseData(MouseEvent e)
    {
        // The button is tested rather than isPopupTrigger, which is false on a release under X11.
        if (SwingUtilities.isRightMouseButton(e))
            show(e.getComponent(), e.getX(), e.getY());
    }
}
