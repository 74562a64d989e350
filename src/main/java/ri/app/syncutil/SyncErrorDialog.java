package ri.app.syncutil;

import javax.swing.JOptionPane;

/**
 * The sync panel's error alert: a JOptionPane, shown through showMessageDialog.
 */
public class SyncErrorDialog extends JOptionPane
{
}
