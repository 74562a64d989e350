/*
 * Opens a Swing window that hosts a SyncPanel2 in the center, an empty status bar panel at the
 * bottom, and a menu bar with File and Help menus. Each component is created lazily by its getter
 * on first call and cached in its field. initialize assembles the frame and then calls
 * initConnections, which makes the frame the listener for three things: the Exit item, the
 * GuruCursorFlag and the sync panel. Exit disposes the window, busyFlagEnable and busyFlagClear
 * switch between wait and default cursor, and appToTop raises the window. Exceptions inside these
 * methods go to handleException, which returns without acting.
 */
package ri.app.syncutil;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import ri.app.mbguru.GuruCursorFlag;

import rtalk.sm.SystemMessage;

/**
 * The frame is its own ActionListener and PropertyChangeListener, so a single handler per
 * interface dispatches on event source and property name.
 */
public class GJ7M0K2A extends JFrame implements ActionListener, PropertyChangeListener{

    private JMenuItem ivjAbout_BoxMenuItem = null;

    private JMenuItem ivjBooks_OnlineMenuItem = null;

    private JMenuItem ivjExitMenuItem = null;

    private JMenu ivjFileMenu = null;

    private JMenuBar ivjGJ7M0K2AJMenuBar = null;

    private JPanel ivjGJ7M0K2APane = null;

    private JMenuItem ivjHelp_TopicsMenuItem = null;

    private JMenu ivjHelpMenu = null;

    private JPanel ivjJFrameContentPane = null;

    private JPanel ivjStatusBarPane = null;

    /**
     * Fills the center of the frame; its appToTop property events bring the window forward.
     */
    private SyncPanel2 ivjSyncPanel1 = null;

    /**
     * Busy-state flag whose busyFlagEnable and busyFlagClear events toggle the wait cursor; the
     * same instance is also passed to the sync panel.
     */
    private GuruCursorFlag ivjGuruCursorFlag1 = null;

    private String connIp = "127.0.0.0";
    private String connPort = "50010";

    private HashMap<String, String> _args;
    
      
    /**
     * The full frame, with menus, panels and listener wiring, comes from this constructor through
     * initialize.
     */
    public GJ7M0K2A() {
        super();
        initialize();
    }

    /**
     * Sets only the title; no menus, panels or listeners are created, so this frame stays empty.
     */
    public GJ7M0K2A(String title) {
        super(title);
    }

    /**
     * The argument map is kept in _args and msg is not read here. The window shown at the end is a
     * separate no-argument instance carrying the menus and sync panel; this instance is neither
     * initialized nor shown here.
     */
    public GJ7M0K2A(SystemMessage msg, HashMap<String, String> args) 
    {
        _args = args;
        
        // Replaces the field's initial port value for instances built through this constructor.
        connPort = "1883";
       
                
        try
         {
             // Sets the platform look and feel before the second frame is built, so its components
             // use it; each failure is printed and construction goes on with the current look and
             // feel.
             UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         } catch (ClassNotFoundException e)
         {
             e.printStackTrace();
         } catch (InstantiationException e)
         {
             e.printStackTrace();
         } catch (IllegalAccessException e)
         {
             e.printStackTrace();
         } catch (UnsupportedLookAndFeelException e)
         {
             e.printStackTrace();
         }
        
                
        GJ7M0K2A aGJ7M0K2A = new GJ7M0K2A();
        aGJ7M0K2A.setVisible(true);


    }     

    /**
     * Method to handle events for the ActionListener interface.
     * @param e java.awt.event.ActionEvent
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Compares by identity with the cached Exit item; actions from any other source are
        // ignored.
        if (e.getSource() == getExitMenuItem()) 
            connEtoM1(e);
    }

    public void appToTop()
    {
      // Focus is requested repeatedly, then the window is raised, and setState(NORMAL) restores it
      // if it was iconified.
      for (int i=0;i<2000;i++)
            this.requestFocus();
        this.toFront();
        this.setState(java.awt.Frame.NORMAL);

    }

    /**
     * connEtoM1:  (ExitMenuItem.action.actionPerformed(java.event.ActionEvent) --> GJ7M0K2A.dispose()V)
     * @param arg1 java.awt.event.ActionEvent
     */
    private void connEtoM1(java.awt.event.ActionEvent arg1) {
        try 
        {
            // Because of DISPOSE_ON_CLOSE and the windowClosed listener added in main, disposing
            // here also ends the process when the frame was started from main.
            this.dispose();
        } 
        catch (Throwable ivjExc) 
        {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoM2:  (SyncPanel1.appToTop.propertyChange(java.beans.PropertyChangeEvent) --> GJ7M0K2A.appToTop()V)
     * @param arg1 java.beans.PropertyChangeEvent
     */
    private void connEtoM2(java.beans.PropertyChangeEvent arg1) {
        try {
            this.appToTop();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoM3:  (GuruCursorFlag1.busyFlagEnable.propertyChange(java.beans.PropertyChangeEvent) --> GJ7M0K2A.setCursor(Ljava.awt.Cursor;)V)
     * @param arg1 java.beans.PropertyChangeEvent
     */
    private void connEtoM3(java.beans.PropertyChangeEvent arg1) {
        try {
            // The wait cursor stays until a busyFlagClear event resets it in connEtoM4.
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoM4:  (GuruCursorFlag1.busyFlagClear.propertyChange(java.beans.PropertyChangeEvent) --> GJ7M0K2A.setCursor(Ljava.awt.Cursor;)V)
     * @param arg1 java.beans.PropertyChangeEvent
     */
    private void connEtoM4(java.beans.PropertyChangeEvent arg1) {
        try {
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connPtoP1SetTarget:  (GJ7M0K2A.guruCursorFlag1 <--> SyncPanel1.guruCursorFlag1This)
     */
    private void connPtoP1SetTarget() {
        try {
            /* Set the target from the source */
            this.getSyncPanel1().setGuruCursorFlag1This(getGuruCursorFlag1());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the About_BoxMenuItem property value.
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getAbout_BoxMenuItem() {
        // Built once and cached. If an exception is thrown partway, the field may already hold a
        // partly set up item, or may still be null, in which case the next call tries again.
        if (ivjAbout_BoxMenuItem == null) {
            try {
                /* Create part */
                ivjAbout_BoxMenuItem = new javax.swing.JMenuItem();
                ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");
                ivjAbout_BoxMenuItem.setText("About Box");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAbout_BoxMenuItem;
    }

    /**
     * Return the Books_OnlineMenuItem property value.
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getBooks_OnlineMenuItem() {
        if (ivjBooks_OnlineMenuItem == null) {
            try {
                /* Create part */
                ivjBooks_OnlineMenuItem = new javax.swing.JMenuItem();
                ivjBooks_OnlineMenuItem.setName("Books_OnlineMenuItem");
                ivjBooks_OnlineMenuItem.setText("Books Online");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBooks_OnlineMenuItem;
    }

    /**
     * Return the ExitMenuItem property value.
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getExitMenuItem() {
        if (ivjExitMenuItem == null) {
            try {
                /* Create part */
                ivjExitMenuItem = new javax.swing.JMenuItem();
                ivjExitMenuItem.setName("ExitMenuItem");
                ivjExitMenuItem.setText("Exit");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExitMenuItem;
    }

    /**
     * Return the FileMenu property value.
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getFileMenu() {
        if (ivjFileMenu == null) {
            try {
                ivjFileMenu = new javax.swing.JMenu();
                ivjFileMenu.setName("FileMenu");
                ivjFileMenu.setText("File");
                // Exit is the only File entry; its action listener is attached later, in
                // initConnections.
                ivjFileMenu.add(getExitMenuItem());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileMenu;
    }

    /**
     * Return the GJ7M0K2AJMenuBar property value.
     * @return javax.swing.JMenuBar
     */
    private javax.swing.JMenuBar getGJ7M0K2AJMenuBar() {
        if (ivjGJ7M0K2AJMenuBar == null) {
            try {
                /* Create part */
                ivjGJ7M0K2AJMenuBar = new javax.swing.JMenuBar();
                ivjGJ7M0K2AJMenuBar.setName("GJ7M0K2AJMenuBar");
                // Adding File before Help gives the left-to-right order of the menus.
                ivjGJ7M0K2AJMenuBar.add(getFileMenu());
                ivjGJ7M0K2AJMenuBar.add(getHelpMenu());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjGJ7M0K2AJMenuBar;
    }

    /**
     * Return the GJ7M0K2APane property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getGJ7M0K2APane() {
        if (ivjGJ7M0K2APane == null) {
            try {
                /* Create part */
                ivjGJ7M0K2APane = new javax.swing.JPanel();
                ivjGJ7M0K2APane.setName("GJ7M0K2APane");
                ivjGJ7M0K2APane.setLayout(new java.awt.BorderLayout());
                // The nested getter call returns the field assigned just above, so it adds the
                // panel without creating a second pane.
                getGJ7M0K2APane().add(getSyncPanel1(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjGJ7M0K2APane;
    }

    /**
     * Return the GuruCursorFlag1 property value.
     * @return ri.app.mbguru.GuruCursorFlag
     */
    private GuruCursorFlag getGuruCursorFlag1() {
        if (ivjGuruCursorFlag1 == null) {
            try {
                /* Create part */
                ivjGuruCursorFlag1 = new GuruCursorFlag();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjGuruCursorFlag1;
    }

    /**
     * Return the Help_TopicsMenuItem property value.
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getHelp_TopicsMenuItem() {
        if (ivjHelp_TopicsMenuItem == null) {
            try {
                /* Create part */
                ivjHelp_TopicsMenuItem = new javax.swing.JMenuItem();
                ivjHelp_TopicsMenuItem.setName("Help_TopicsMenuItem");
                ivjHelp_TopicsMenuItem.setText("Help Topics");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHelp_TopicsMenuItem;
    }

    /**
     * Return the HelpMenu property value.
     * @return javax.swing.JMenu
     */
    private javax.swing.JMenu getHelpMenu() {
        if (ivjHelpMenu == null) {
            try {
                /* Create part */
                ivjHelpMenu = new javax.swing.JMenu();
                ivjHelpMenu.setName("HelpMenu");
                ivjHelpMenu.setText("Help");
                ivjHelpMenu.add(getHelp_TopicsMenuItem());
                ivjHelpMenu.add(getBooks_OnlineMenuItem());
                ivjHelpMenu.add(getAbout_BoxMenuItem());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjHelpMenu;
    }

    /**
     * Return the JFrameContentPane property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                // South holds the status bar that viewStatusBar toggles; Center holds the pane
                // that wraps the sync panel.
                getJFrameContentPane().add(getStatusBarPane(), "South");
                getJFrameContentPane().add(getGJ7M0K2APane(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the StatusBarPane property value.
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getStatusBarPane() {
        if (ivjStatusBarPane == null) {
            try {
                ivjStatusBarPane = new javax.swing.JPanel();
                ivjStatusBarPane.setName("StatusBarPane");
                ivjStatusBarPane.setLayout(new java.awt.BorderLayout());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusBarPane;
    }

    /**
     * Return the SyncPanel1 property value.
     * @return ri.app.syncutil.SyncPanel2
     */
    private SyncPanel2 getSyncPanel1() {
        if (ivjSyncPanel1 == null) {
            try {
                ivjSyncPanel1 = new SyncPanel2();
                ivjSyncPanel1.setName("SyncPanel1");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSyncPanel1;
    }

    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
        // Returns at once, so the calling method carries on with whatever state it had reached.
        return;
    }

    /**
     * Initializes connections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // Runs after the menu bar and content pane are built, so these getters return the
        // instances already placed in the frame.
        getExitMenuItem().addActionListener(this);
        getGuruCursorFlag1().addPropertyChangeListener(this);
        getSyncPanel1().addPropertyChangeListener(this);
        connPtoP1SetTarget();
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            this.setName("GJ7M0K2A");
            // Closing releases the window without exiting; main adds the exit through its
            // windowClosed listener.
            this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            this.setJMenuBar(getGJ7M0K2AJMenuBar());
            this.setSize(982, 667);
            this.setTitle("Guru Sync Utility - GJ7M0K2A VER 27");
            this.setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {
            // The look and feel is set before the frame is built; any failure here or during
            // construction is caught below, and then no frame is shown.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            GJ7M0K2A aGJ7M0K2A;
            aGJ7M0K2A = new GJ7M0K2A();
            aGJ7M0K2A.addWindowListener(new java.awt.event.WindowAdapter() 
            {
                public void windowClosed(java.awt.event.WindowEvent e) 
                {
                    // windowClosed fires after dispose, whether it comes from the close box or the
                    // Exit item, and ends the JVM with status 0.
                    System.exit(0);
                };
            });
            aGJ7M0K2A.setVisible(true);
        } 
        catch (java.lang.Throwable exception) 
        {
            System.err.println("Exception occurred in main() of GJ7M0K2A");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Method to trap property events from the ActionListener interface.
     * @param evt java.beans.PropertyChangeEvent
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Three independent checks, so a single event can trigger more than one; sources are
        // compared by identity with the cached components.
        if (evt.getSource() == getGuruCursorFlag1() 
                && (evt.getPropertyName().equals("busyFlagEnable")))
            connEtoM3(evt);
        if (evt.getSource() == getGuruCursorFlag1() 
                && (evt.getPropertyName().equals("busyFlagClear")))
            connEtoM4(evt);
        if (evt.getSource() == getSyncPanel1() 
                && (evt.getPropertyName().equals("appToTop")))
            connEtoM2(evt);
    }

    public void viewStatusBar()
    {
    //Display or hide the status bar
        getStatusBarPane().setVisible(!getStatusBarPane().isVisible());

    }

}
