/*
 * Compares the objects held by two guru connections, A and B, shows the differences in three lists
 * and copies objects between the two sides. After connectGurus opens both connections,
 * compareGurus collects CIDs from each side and builds cidNameList1 (objects only on A),
 * cidNameList2 (newer revision on A) and cidNameList3 (newer revision on B). It uses per-CID
 * queries for up to 200 differences and one bulk query per guru above that. fillLists shows the
 * lists as CIDs, titles, names or classes, and the List1Data to List3Data properties point at the
 * same lists, so the sync and remove actions act on what is shown. Each sync copies objects with
 * guruRetrieve and guruSave and then recompares.
 */
package ri.app.syncutil;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ri.app.mbguru.GuruCursorFlag;
import ri.app.mbguru.GuruPopupMenu;
import ri.app.mbguru.panels.GuruBrowserSelectionBar;
import ri.app.mbguru.panels.GuruKeyBrowserHandler;
import ri.app.mbguru.util.GuruKeysData;
import ri.app.mbguru.util.ReadGuruAddress;
import ri.core.container.KeyValMap;
import ri.core.container.QuickList;
import ri.core.guru.GuruAccess;
import ri.core.guru.GuruException;
import ri.core.guru.GuruMgr;
import ri.core.guru.GuruMgrListener;
import ri.core.guru.KvqList;
import ri.core.guru.Query;
import ri.core.riri.RiriApp;
import ri.core.util.RiNum;

/**
 * Panel that compares two gurus and synchronizes objects between them.
 */
public class SyncPanel2 extends JPanel implements ActionListener, ItemListener, MouseListener, PropertyChangeListener, ListSelectionListener, GuruMgrListener, RiriApp {
    private JTextField guruATextField = null;
    private JTextField guruAPort = null;
    private JTextField guruBTextField = null;
    private JTextField guruBPort = null;
    private JButton connectGurusButton = null;
    private JTextArea compareTextArea = null;
    private JButton compareGurusButton = null;
    private JScrollPane jScrollPane1 = null;
    private JScrollPane jScrollPane2 = null;
    /**
     * Source side of every compare: the key browser, attribute lookups, object reclaims and the
     * first query of each sync all run against it. Null until connectGurus succeeds.
     */
    private GuruMgr guruA = null;
    /**
     * Other side of each compare and sync; connectGurus sets it just after guruA, from the second
     * address row.
     */
    private GuruMgr guruB = null;
    /**
     * Opened by initApp; used to read the address book in fillAddrNames and handed to
     * ReadGuruAddress when an address book entry is chosen.
     */
    private GuruMgr localGuru = null;
    /**
     * Address book titles shown in both combo boxes, parallel to CidList. Index 0 is Local, index
     * 1 is Custom, and query entry i sits at i + 2, so a combo index selects the matching CID in
     * CidList.
     */
    private ArrayList AddName = null;
    /**
     * CIDs of the address book entries, indexed like AddName; setAddr1Info and setAdd2Info read it
     * only from index 2 on.
     */
    private ArrayList CidList = null;
    private JScrollPane jScrollPane3 = null;
    private JTextArea jTextArea1 = null;
    private JLabel jLabel1 = null;
    private JLabel jLabel11 = null;
    private JButton cloneButton = null;
    private JButton syncDownButton = null;
    private JButton syncUpButton = null;
    private boolean fieldAppToTop = false;
    /**
     * True only while swapGurus reconnects, which makes connectGurus skip its key reload.
     */
    private boolean swapMode = false;
    private String fieldSyncUpMsg = new String();
    private String fieldSyncDownsg = new String();
    private String fieldCloneMsg = new String();
    private String fieldNumObjectsToSync = new String();
    private GuruPopupMenu guruPopupMenu1 = null;
    private JMenuItem jMenuItem1 = null;
    /**
     * Source of CIDs for createSyncLists, replaced through setCidLiist.
     */
    private ArrayList fieldCidLiist = new ArrayList();
    private JButton swapGurusButton = null;
    private JComboBox addressBookComboBox = null;
    private JComboBox addressBookComboBox2 = null;
    private GuruBrowserSelectionBar guruBrowserSelectionBar1 = null;
    private GuruKeyBrowserHandler guruKeyBrowserHandler1 = null;
    private GuruKeysData guruKeysData1 = null;
    private ButtonGroup buttonGroup1 = null;
    private JRadioButton jRadioButton1 = null;
    private JRadioButton jRadioButton2 = null;
    private GuruCursorFlag guruCursorFlag1 = null;
    /**
     * Guard that stops connPtoP3SetSource and connPtoP3SetTarget from re-entering each other while
     * the cursor flag is copied between this panel and the selection bar.
     */
    private boolean connPtoP3Aligning = false;
    private JPanel filterPanel = null;
    private JPanel guruAddrPanel = null;
    private JPanel mainPanel = null;
    private JPanel jPanel1 = null;
    private JPanel jDialogContentPane = null;
    private JDialog attDialog = null;
    private JList newOBJonAList = null;
    private JPanel jPanel2 = null;
    private JScrollPane jScrollPane21 = null;
    private JList newREVonAList = null;
    private JPanel jPanel3 = null;
    private JPanel jPanel4 = null;
    private JPanel jPanel5 = null;
    private JLabel jLabel2 = null;
    private JLabel jLabel3 = null;
    private JLabel jLabel31 = null;
    private JScrollPane jScrollPane211 = null;
    private JButton syncUpButton1 = null;
    private JList newREVonBList = null;
    /**
     * List1Data to List3Data are what the sync and remove actions read. fillLists points them at
     * cidNameList1 to cidNameList3 themselves, not at copies, so edits through one name are seen
     * through the other.
     */
    private ArrayList fieldList1Data = new ArrayList();
    private ArrayList fieldList2Data = new ArrayList();
    private ArrayList fieldList3Data = new ArrayList();
    private GuruPopupMenu guruPopupMenu2 = null;
    private JMenuItem jMenuItem11 = null;
    private JMenuItem jMenuItem2 = null;
    private JMenuItem jMenuItem3 = null;
    private GuruPopupMenu guruPopupMenu21 = null;
    private JMenuItem jMenuItem111 = null;
    private JMenuItem jMenuItem31 = null;
    private JButton cleanupExpireOnButton = null;
    /**
     * CIDs from guru A in three groups: list 1 holds objects with no match on B, list 2 those
     * whose CID tail sorts after B's, list 3 those whose CID tail sorts before B's. Each
     * createSyncLists2 or createSyncLists3 run starts them empty.
     */
    private ArrayList cidNameList1 = new ArrayList();
    private ArrayList cidNameList2 = new ArrayList();
    private ArrayList cidNameList3 = new ArrayList();
    /**
     * RevisionOf values for the entries of cidNameList1, appended in the same step, so index i of
     * both lists names the same object. syncUpNew and removeFromList depend on that match.
     */
    private ArrayList GuruB_RID_List = new ArrayList();
    /**
     * objClassMap1, titleMap and nameMap map an A CID to its ObjClass, Title and Name text, with
     * placeholder text when a value is missing or empty. fillLists reads them for views 4, 2 and
     * 3; compareGurus and compareGurus2 replace them with empty maps first.
     */
    private HashMap objClassMap1 = null;
    private HashMap titleMap = null;
    private HashMap nameMap = null;
    /**
     * Maps each A CID in lists 2 and 3 to the CID of the object on B with the same RevisionOf, so
     * getAttribData can show B's attributes next to A's.
     */
    private HashMap guruBcidMap = null;
    private JRadioButton jRadioButton3 = null;
    private JRadioButton jRadioButton4 = null;
    private JRadioButton jRadioButton5 = null;
    private JRadioButton jRadioButton6 = null;
    private ButtonGroup viewTypeGroup = null;
    /**
     * Current list view: 1 shows CIDs, 2 titles, 3 names, 4 object classes. Starts at 1 to match
     * the CID button, which is selected at start.
     */
    private int fieldViewType = 1;
    private JScrollPane jScrollPane4 = null;
    private JSplitPane jSplitPane1 = null;
    private JTextArea jTextArea2 = null;
    private JLabel jLabel4 = null;
    private JLabel jLabel5 = null;
    private JPanel jPanel6 = null;
    private JPanel jPanel7 = null;
    private JPanel jPanel8 = null;

    /**
     * This is the default constructor
     */
    public SyncPanel2() {
        super();
        // initialize builds and wires the UI and then, through initApp, opens the local guru and
        // loads the address book; only this constructor makes the panel ready for compare and
        // sync.
        initialize();
    }

    /**
     * @param layout
     * @param isDoubleBuffered
     */
    public SyncPanel2(LayoutManager layout, boolean isDoubleBuffered) {
        // This constructor and the next two skip initialize, so they create no child components,
        // listeners or cursor flag; the compare and sync methods need the no-argument constructor.
        super(layout, isDoubleBuffered);
    }

    /**
     * @param layout
     */
    public SyncPanel2(LayoutManager layout) {
        super(layout);
    }

    /**
     * @param isDoubleBuffered
     */
    public SyncPanel2(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
        // The tests are independent, so one source can run several handlers in the order written.
        // Connect clears the log, the attribute text and the three lists before it connects; the
        // Sync Up button under list 1 runs connEtoM7 and then clears the attribute text; Swap
        // clears the log before swapping.
        if (e.getSource() == compareGurusButton)
        {connEtoM3(e);}
        if (e.getSource() == connectGurusButton)
        {connEtoM4(e);}
        if (e.getSource() == connectGurusButton)
        {connEtoM6(e);}
        if (e.getSource() == connectGurusButton)
        {connEtoM5(e);}
        if (e.getSource() == connectGurusButton)
        {connEtoM1(e);}
        // This is the button under the new-objects list; connEtoM7 confirms and then calls
        // syncUpNew, not syncUp.
        if (e.getSource() == syncUpButton)
        {connEtoM7(e);}
        if (e.getSource() == jMenuItem1)
        {connEtoM12(e);}
        if (e.getSource() == cloneButton)
        {connEtoM9(e);}
        if (e.getSource() == syncUpButton)
        {connEtoM19(e);}
        if (e.getSource() == cloneButton)
        {connEtoM21(e);}
        // Button under the newer-on-A list: connEtoM26 confirms and calls syncUp; connEtoM30 then
        // clears the attribute text.
        if (e.getSource() == syncUpButton1)
        {connEtoM26(e);}
        if (e.getSource() == syncDownButton)
        {connEtoM28(e);}
        if (e.getSource() == syncUpButton1)
        {connEtoM30(e);}
        if (e.getSource() == syncDownButton)
        {connEtoM31(e);}
        // Popup items: jMenuItem11 reclaims the selected rows of list 2 on guru A, jMenuItem2 and
        // jMenuItem3 drop selected rows from lists 1 and 2 only, and jMenuItem111 and jMenuItem31
        // reclaim or drop rows of list 3.
        if (e.getSource() == jMenuItem11)
        {connEtoM39(e);}
        if (e.getSource() == jMenuItem2)
        {connEtoM40(e);}
        if (e.getSource() == jMenuItem3)
        {connEtoM41(e);}
        if (e.getSource() == jMenuItem111)
        {connEtoM43(e);}
        if (e.getSource() == jMenuItem31)
        {connEtoM44(e);}
        if (e.getSource() == swapGurusButton)
        {connEtoM8(e);}
        if (e.getSource() == swapGurusButton)
        {connEtoM14(e);}
        // Cleanup runs on the calling thread, so the window waits until both gurus have been
        // processed.
        if (e.getSource() == cleanupExpireOnButton)
        {connEtoM11(e);}
    }

    /**
     * Finds objects on one guru whose ri.sys.ExpireOn is at or below a cut-off built from the
     * guru's time, and calls objRetrieve for each whose ExpireOn text is shorter than nine
     * characters. A failed query is logged and ends the method with no summary line; errors for
     * single objects are logged and the loop goes on.
     */
    public void cleanupExpireOn(GuruMgr guru)
    {
        KvqList list = null;
        KeyValMap revOfMap = null;
        String tmpCID = null;
        String tmpTime = guru.getGuruTime();
        // Integer.parseInt throws NumberFormatException for text that isn't a decimal int; that
        // ends the method before any query and reaches the connEtoM11 wrapper.
        long guruTime = Integer.parseInt(tmpTime);
        RiNum expireDate = new RiNum(guruTime,false);
        expireDate.setNumOfDigits(6);
        int expireOnCnt = 0;
        System.out.println("date="+expireDate.toString());
        // Asks only for CID and ExpireOn; the cut-off text from RiNum is printed just above for
        // tracing.
        Query query = new Query("ri.sys.ExpireOn<="+expireDate.toString(),0);
        List keylist;
        keylist=new QuickList("ri.sys.Cid,ri.sys.ExpireOn");
        try{
            list = guru.keyValuesQuery(query,keylist);
        }
        catch(Exception e){
            getCompareTextArea().append(guru.getIpAndPortAsString()+" - "+e+"\n");
            return;
        }

        int tmpLength;
        String tmpExpireOn = null;
        
        // Zero results skip the loop and the summary reports zero.
        int cnt = list.size();
        for (int i = 0;i<cnt;i++)
        {
            revOfMap = list.getMap(i);
            tmpCID = revOfMap.getValFor("ri.sys.Cid");
            tmpExpireOn = revOfMap.getValFor("ri.sys.ExpireOn");
            tmpLength = tmpExpireOn.length();
            // ExpireOn values of nine or more characters are left alone.
            if (tmpLength < 9)
            {
                System.out.println("exp="+tmpExpireOn);
                Query quid = new Query(new String[] {"ri.sys.Cid="+tmpCID},-1);
                try
                {
                    // The returned object is not used. expireOnCnt rises only when this call
                    // throws, and that count is the number the summary line reports.
                    guru.objRetrieve(quid);
                }
                catch (Exception e)
                {
                    expireOnCnt++;
                    getCompareTextArea().append(tmpCID+" - "+e+"\n");
                }
            }
        }
        // One summary line per guru; startExpireOnCleanup calls this for A and then B.
        getCompareTextArea().append(guru.getIpAndPortAsString()+" - "+expireOnCnt+" expired objects removed\n");
    }

    /**
     * Empties the three JLists only; cidNameList1 to 3, GuruB_RID_List and the List data
     * properties keep their contents until the next compare.
     */
    public void clearList()
    {
        Object[] empty = new Object[0];
        getNewOBJonAList().setListData(empty);
        getNewREVonAList().setListData(empty);
        getNewREVonBList().setListData(empty);
    }

    /**
     * Any answer but YES_OPTION cancels. The work runs on a new thread so the event thread is not
     * blocked by the network round trips.
     */
    public void cloneGurus(int answer)
    {
        if (answer != JOptionPane.YES_OPTION) return;
        Thread t = new Thread()
        {
            public void run()
            {
                // The steps run in this order: B's newer revisions are copied to A, then A's newer
                // revisions and new objects are copied to B. Each call recompares at its end, so
                // the next step reads fresh lists. Passing YES_OPTION lets each step pass its
                // cancel check.
                syncDown(JOptionPane.YES_OPTION);
                syncUp(JOptionPane.YES_OPTION);
                syncUpNew(JOptionPane.YES_OPTION);
                // swapGurus reconnects with A and B exchanged and recompares, so the next three
                // calls copy in the other direction.
                swapGurus();
                syncDown(JOptionPane.YES_OPTION);
                syncUp(JOptionPane.YES_OPTION);
                syncUpNew(JOptionPane.YES_OPTION);
                // The second swap restores the first A and B and recompares, so the lists show
                // whatever still differs.
                swapGurus();
            }
        };
        t.start();
    }

    /**
     * Finds A's CIDs that B does not hold under the same CID and classifies them. Up to 200 are
     * looked up one at a time by createSyncLists3; more than 200 go to compareGurus2, which gets
     * all data in one query per guru. The maps are reset first because createSyncLists3 only adds
     * to them.
     */
    public void compareGurus()
    {
            objClassMap1 = new HashMap();
            nameMap = new HashMap();
            titleMap = new HashMap();
            Object value = null;
            ArrayList removeList2 = null;
            ArrayList guruAList = new ArrayList();
            ArrayList guruBList = new ArrayList();

            try
            {
                getGuruCursorFlag1().setBusyFlagEnable(true);
                long t1 = System.currentTimeMillis();
                // getAllCidsFromGuru reads the same radio button and browser query for both gurus,
                // so one compare applies one filter to both sides.
                KvqList tmplist = getAllCidsFromGuru(guruA);
                long t2 = System.currentTimeMillis();
                getCompareTextArea().append("Guru A returned "+tmplist.size()+" CIDs in "+(t2-t1)+"mSec\n");

                int len = tmplist.size();
                KeyValMap revOfMap;
                for (int i = 0; i<len; i++)
                {
                    revOfMap = tmplist.getMap(i);
                    value = revOfMap.getValFor("ri.sys.Cid");
                    // Only the CID of each map is kept; order follows the query result.
                    guruAList.add(value);
                }


                t1 = System.currentTimeMillis();
                KvqList tmplist2 = getAllCidsFromGuru(guruB);
                t2 = System.currentTimeMillis();
                getCompareTextArea().append("Guru B returned "+tmplist2.size()+" CIDs in "+(t2-t1)+"mSec\n");

                int len2 = tmplist2.size();
                for (int i = 0; i<len2; i++)
                {
                    revOfMap = tmplist2.getMap(i);
                    value = revOfMap.getValFor("ri.sys.Cid");
                    guruBList.add(value);
                }

                t1 = System.currentTimeMillis();
                // removeAll2 keeps A's CIDs that B lacks; a CID present on both sides counts as in
                // sync. Example: A [c1, c2, c3] and B [c2] give [c1, c3].
                removeList2 = removeAll2(guruAList,guruBList);
                t2 = System.currentTimeMillis();
                getCompareTextArea().append("Comparing CIDs = "+(t2-t1)+"mSec\n");
                
                int cnt = removeList2.size();
                // With no differences the message is written and the method still calls
                // createSyncLists3 with the empty list, which clears the three lists and logs zero
                // counts.
                if (cnt <= 0)
                {
                    getCompareTextArea().append("Gurus are in Sync");
                }
                // createSyncLists3 makes up to two queries per CID, so above 200 CIDs (about 400
                // round trips) the bulk path is used. Example: 250 differences go to
                // compareGurus2, exactly 200 stay here.
                if (removeList2.size() > 200)
                {
                    getCompareTextArea().append(removeList2.size()+" Objects to sync will take too long");
                    compareGurus2();
                    getGuruCursorFlag1().setBusyFlagClear(true);
                    return;
                }
                t1 = System.currentTimeMillis();
                // Logs its own counts and redraws the lists in the current view.
                createSyncLists3(removeList2);
                t2 = System.currentTimeMillis();
                getCompareTextArea().append("Creating Lists = "+(t2-t1)+"mSec\n");

            }catch(Exception e)
            {
             // Any failure from either query or the classification shows a dialog and prints a
             // trace; the lists keep what they held before.
             SyncErrorDialog.showMessageDialog(this,e,"Error Alert",JOptionPane.ERROR_MESSAGE);
             System.out.println("Connection Prob=");
             e.printStackTrace();
             getGuruCursorFlag1().setBusyFlagClear(true);
            }
             // Cleared on both paths; after a failure this is a second clear.
             getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Bulk compare: one query per guru returns each object's RevisionOf and CID, plus ObjClass,
     * Title and Name for guru A. Both sides are keyed by RevisionOf, the display maps are keyed by
     * A's CID, and createSyncLists2 does the classifying.
     */
    public void compareGurus2()
    {
            objClassMap1 = new HashMap();
            nameMap = new HashMap();
            titleMap = new HashMap();
            Object OCvalue = null;
            Object tmpNamevalue = null;
            Object tmpTitle = null;
            Object key = null;
            Object value = null;
            ArrayList removeList2 = null;

            try
            {
                getGuruCursorFlag1().setBusyFlagEnable(true);
                long t1 = System.currentTimeMillis();
                KvqList tmplist = getAllCidsFromGuru(guruA,true);
                long t2 = System.currentTimeMillis();
                getCompareTextArea().append("Guru A returned "+tmplist.size()+" CIDs in "+(t2-t1)+"mSec\n");

                int len = tmplist.size();
                KeyValMap revOfMap;
                // ridA and ridB map each RevisionOf value to that guru's CID; when two objects
                // share a RevisionOf, the later one in the result wins.
                ArrayList guruARidList = new ArrayList();
                HashMap ridA = new HashMap();
                for (int i = 0; i<len; i++)
                {
                    revOfMap = tmplist.getMap(i);
                    try{
                        key = revOfMap.getValFor("ri.sys.RevisionOf");
                        value = revOfMap.getValFor("ri.sys.Cid");
                    }catch(Exception e)
                    {
                        tmpNamevalue = "--------NO NAME FOUND-------";
                        OCvalue = "--------NO OBJCLASS FOUND-------";
                        tmpTitle = "--------NO TITLE FOUND-------";
                    }
                    // Each metadata key has its own try, so a missing or empty value gets its
                    // placeholder without losing the other two.
                    try{
                        OCvalue = revOfMap.getValFor("ri.sys.ObjClass");
                        if (OCvalue.toString().length() < 1)
                            OCvalue = "--------NO OBJCLASS FOUND-------";
                    }catch(Exception e)
                    {
                        OCvalue = "--------NO OBJCLASS FOUND-------";
                    }
                    try{
                        tmpTitle = revOfMap.getValFor("ri.sys.Title");
                        if (tmpTitle.toString().length() < 1)
                            tmpTitle = "--------NO TITLE FOUND-------";
                    }catch(Exception e)
                    {
                        tmpTitle = "--------NO TITLE FOUND-------";
                    }
                    try{
                        tmpNamevalue = revOfMap.getValFor("ri.sys.Name");
                        if (tmpNamevalue.toString().length() < 1)
                            tmpNamevalue = "--------NO NAME FOUND-------";
                    }catch(Exception e)
                    {
                        tmpNamevalue = "--------NO NAME FOUND-------";
                    }
                    // key and value keep the previous pass's values if the first try failed, so
                    // they are read before being stored.
                    guruARidList.add(key);
                    ridA.put(key, value);
                    objClassMap1.put(value,OCvalue);
                    titleMap.put(value,tmpTitle);
                    nameMap.put(value,tmpNamevalue);
                }

                t1 = System.currentTimeMillis();
                // false here: B needs only RevisionOf and CID, since names and classes are shown
                // from A.
                KvqList tmplist2 = getAllCidsFromGuru(guruB,false);
                t2 = System.currentTimeMillis();
                getCompareTextArea().append("Guru B returned "+tmplist2.size()+" CIDs in "+(t2-t1)+"mSec\n");

                int len2 = tmplist2.size();
                ArrayList guruBRidList = new ArrayList();
                HashMap ridB = new HashMap();
                for (int i = 0; i<len2; i++)
                {
                    revOfMap = tmplist2.getMap(i);
                    key = revOfMap.getValFor("ri.sys.RevisionOf");
                    value = revOfMap.getValFor("ri.sys.Cid");
                    guruBRidList.add(key);
                    ridB.put(key, value);
                }
                // removeList2 holds A's RevisionOf values missing on B; createSyncLists2 does not
                // read it and instead checks each of A's values against ridB.
                removeList2 = removeAll2(guruARidList,guruBRidList);
                createSyncLists2(guruARidList,removeList2, ridA, ridB);

            }catch(Exception e)
            {
             SyncErrorDialog.showMessageDialog(this,e,"Error Alert",JOptionPane.ERROR_MESSAGE);
             System.out.println("Connection Prob="+e);
             getGuruCursorFlag1().setBusyFlagClear(true);
            }
             getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Opens both connections from the address fields in superuser mode and points the key data and
     * key browser at guru A. Errors show a dialog and go to the log; if B fails, guruA already
     * holds the new connection while guruB keeps its earlier value.
     */
    public void connectGurus()
    {
        try{
            getGuruCursorFlag1().setBusyFlagEnable(true);
            guruA = GuruAccess.instance(getGuruA_TextField().getText(),getGuruAPort().getText());
            guruA.setSuperUserMode(true);
            getCompareTextArea().append("Guru A connected\n");
            guruB = GuruAccess.instance(getGuruB_TextField().getText(),getGuruBPort().getText());
            guruB.setSuperUserMode(true);
            getCompareTextArea().append("Guru B connected\n");
            getGuruKeysData1().setGuruMod(guruA);
            getGuruKeyBrowserHandler1().setGuruMod(guruA);
            // swapGurus sets swapMode, so this reload is skipped while swapping.
            if (swapMode == false)
                getGuruKeyBrowserHandler1().loadGuruKeysFor1();
        }catch(Exception e)
        {
             SyncErrorDialog.showMessageDialog(this,e,"Error Alert",JOptionPane.ERROR_MESSAGE);
             System.out.println("connect failed");
             e.printStackTrace();
             getCompareTextArea().append("Connection Prob="+e);
        }
        // Runs after success or failure.
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Each connEtoM method wraps one action in a Throwable catch that shows the error dialog
     * through handleException, so one failing handler does not stop the later ones in the dispatch
     * method.
     */
    private void connEtoM1(ActionEvent arg1) {
        try {
            this.connectGurus();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM10(java.awt.event.MouseEvent arg1) {
        try {
            getGuruPopupMenu1().setGuruPopupMenuHandler1MouseData(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM11(ActionEvent arg1) {
        try {
            startExpireOnCleanup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM12(ActionEvent arg1) {
        try {
            removeObject(getNewOBJonAList().getSelectedIndices(), 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Receives the Sync Up confirmation from connEtoM7.
     */
    private void connEtoM13(int result) {
        try {
            syncUpNew(result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM14(ActionEvent arg1) {
        try {
            swapGurus();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM15(ItemEvent arg1) {
        try {
            setAddr1Info(getAddressBookComboBox().getSelectedIndex());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM16(ItemEvent arg1) {
        try {
            setAdd2Info(getAddressBookComboBox2().getSelectedIndex());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM17(java.beans.PropertyChangeEvent arg1) {
        try {
            getGuruKeyBrowserHandler1().setGuruKeys(getGuruKeysData1().getGuruKeysAsList());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM18(int result) {
        try {
            cloneGurus(result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM19(ActionEvent arg1) {
        try {
            getJTextArea1().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Selecting a row in list 1 opens the attribute dialog for it. When the selection is cleared,
     * getSelectedIndex returns -1, and getAttribData catches the failed lookup and only prints it.
     */
    private void connEtoM2(ListSelectionEvent arg1) {
        try {
            getAttribData(getNewOBJonAList().getSelectedIndex(), 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM21(ActionEvent arg1) {
        try {
            getJTextArea1().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Called once from initialize to place the attribute dialog relative to the address panel.
     */
    private void connEtoM22() {
        try {
            getAttDialog().setLocationRelativeTo(getGuruAddrPanel());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Clicks on one list clear the selection in the others; mouseClicked picks which.
     */
    private void connEtoM23(java.awt.event.MouseEvent arg1) {
        try {
            getNewREVonAList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM24(ListSelectionEvent arg1) {
        try {
            getAttribData(getNewREVonAList().getSelectedIndex(), 2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM25(java.awt.event.MouseEvent arg1) {
        try {
            getNewOBJonAList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * The dialog result is passed straight to syncUp, which treats any answer but YES_OPTION as a
     * cancel.
     */
    private int connEtoM26(ActionEvent arg1) {
        int connEtoM26Result = 0;
        try {
            connEtoM26Result = javax.swing.JOptionPane.showConfirmDialog(getSyncUpButton1(), getSyncUpMsg(), "Sync Up", javax.swing.JOptionPane.YES_NO_OPTION);
            connEtoM27(connEtoM26Result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return connEtoM26Result;
    }

    private void connEtoM27(int result) {
        try {
            syncUp(result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private int connEtoM28(ActionEvent arg1) {
        int connEtoM28Result = 0;
        try {
            connEtoM28Result = javax.swing.JOptionPane.showConfirmDialog(getSyncDownButton(), getSyncDownsg(), "Sync Down", javax.swing.JOptionPane.YES_NO_OPTION);
            connEtoM29(connEtoM28Result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return connEtoM28Result;
    }

    private void connEtoM29(int result) {
        try {
            syncDown(result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM3(ActionEvent arg1) {
        try {
            this.compareGurus();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM30(ActionEvent arg1) {
        try {
            getJTextArea1().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM31(ActionEvent arg1) {
        try {
            getJTextArea1().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM32(java.awt.event.MouseEvent arg1) {
        try {
            getNewREVonBList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM33(java.awt.event.MouseEvent arg1) {
        try {
            getNewREVonBList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM34(java.awt.event.MouseEvent arg1) {
        try {
            getNewOBJonAList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM35(java.awt.event.MouseEvent arg1) {
        try {
            getNewREVonAList().clearSelection();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM36(ListSelectionEvent arg1) {
        try {
            getAttribData(getNewREVonBList().getSelectedIndex(), 3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM37(java.awt.event.MouseEvent arg1) {
        try {
            getGuruPopupMenu2().setGuruPopupMenuHandler1MouseData(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM38(java.awt.event.MouseEvent arg1) {
        try {
            getGuruPopupMenu1().setGuruPopupMenuHandler1MouseData(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM39(ActionEvent arg1) {
        try {
            removeObject(getNewREVonAList().getSelectedIndices(), 2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM4(ActionEvent arg1) {
        try {
            getCompareTextArea().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM40(ActionEvent arg1) {
        try {
            removeFromList(getNewOBJonAList().getSelectedIndices(), 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM41(ActionEvent arg1) {
        try {
            removeFromList(getNewREVonAList().getSelectedIndices(), 2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM42(java.awt.event.MouseEvent arg1) {
        try {
            getGuruPopupMenu21().setGuruPopupMenuHandler1MouseData(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM43(ActionEvent arg1) {
        try {
            removeObject(getNewREVonBList().getSelectedIndices(), 3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM44(ActionEvent arg1) {
        try {
            removeFromList(getNewREVonBList().getSelectedIndices(), 3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * View buttons map to fillLists numbers: CID 1, Title 2, Name 3, ObjClass 4.
     */
    private void connEtoM45(ItemEvent arg1) {
        try {
            fillLists(1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM46(ItemEvent arg1) {
        try {
            fillLists(2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM47(ItemEvent arg1) {
        try {
            fillLists(3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM48(ItemEvent arg1) {
        try {
            fillLists(4);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM5(ActionEvent arg1) {
        try {
            this.clearList();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoM6(ActionEvent arg1) {
        try {
            getJTextArea1().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Confirmation for the button under list 1; syncUpNew then does nothing unless the answer is
     * YES_OPTION.
     */
    private int connEtoM7(ActionEvent arg1) {
        int connEtoM7Result = 0;
        try {
            connEtoM7Result = javax.swing.JOptionPane.showConfirmDialog(this, getSyncUpMsg(), "Sync Up", javax.swing.JOptionPane.YES_NO_OPTION);
            connEtoM13(connEtoM7Result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return connEtoM7Result;
    }

    private void connEtoM8(ActionEvent arg1) {
        try {
            getCompareTextArea().setText(new String());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Any answer but YES makes cloneGurus return without starting its thread.
     */
    private int connEtoM9(ActionEvent arg1) {
        int connEtoM9Result = 0;
        try {
            connEtoM9Result = javax.swing.JOptionPane.showConfirmDialog(this, "Clone these 2 Guru's", "\"Clone Gurus\"", javax.swing.JOptionPane.YES_NO_OPTION);
            connEtoM18(connEtoM9Result);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return connEtoM9Result;
    }

    private void connPtoP1SetTarget() {
    }

    /**
     * Gives the selection bar this panel's key browser handler, so the filter the bar edits is the
     * query getAllCidsFromGuru reads.
     */
    private void connPtoP2SetTarget() {
        try {
            getGuruBrowserSelectionBar1().setGuruKeyBrowserHandler1This(getGuruKeyBrowserHandler1());
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Pushes this panel's cursor flag to the selection bar. The guard is set during the call, so
     * if the bar reports the change back through propertyChange, connPtoP3SetTarget returns at
     * once instead of copying it back.
     */
    private void connPtoP3SetSource() {
        try {
            if (connPtoP3Aligning == false) {
                this.connPtoP3Aligning = true;
                if ((this.getGuruCursorFlag1() != null)) {
                    getGuruBrowserSelectionBar1().setGuruCursorFlag1This(this.getGuruCursorFlag1());
                }
                connPtoP3Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            // Reset on failure too; otherwise every later copy would be skipped.
            connPtoP3Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Pulls the selection bar's cursor flag into this panel. initConnections calls it, and it is
     * where guruCursorFlag1 gets its first value, so busy-flag calls need initConnections to have
     * run.
     */
    private void connPtoP3SetTarget() {
        try {
            if (connPtoP3Aligning == false) {
                this.connPtoP3Aligning = true;
                this.setGuruCursorFlag1(getGuruBrowserSelectionBar1().getGuruCursorFlag1This());
                connPtoP3Aligning = false;
            }
        } catch (java.lang.Throwable ivjExc) {
            connPtoP3Aligning = false;
            handleException(ivjExc);
        }
    }

    /**
     * Classifies the CIDs in fieldCidLiist with two queries each: A's RevisionOf for the CID, then
     * B's CID for that RevisionOf. Whole CIDs are compared with compareTo, while createSyncLists2
     * and 3 skip the first eight characters. Results go straight to the JLists and List data
     * properties, not to cidNameList1 to 3.
     */
    public void createSyncLists() {
        KvqList list = null;
        int newVerA = 0;
        int newVerB = 0;
        int newObjA = 0;
        ArrayList revListA = new ArrayList();
        ArrayList revListB = new ArrayList();
        ArrayList newListA = new ArrayList();
        getGuruCursorFlag1().setBusyFlagEnable(true);
        try {
            // The returned ids are discarded and any failure is ignored.
            guruA.getId();
            guruB.getId();
        } catch (Exception e) {
        }

        Query query = null;

        int len = this.getCidLiist().size();
        String cidCompare = new String();

        KeyValMap revOfMap;
        for (int i = 0; i < len; i++) {
            cidCompare = this.getCidLiist().get(i).toString();
            query = new Query("ri.sys.Cid=" + cidCompare, -1);
            List keylist;
            keylist = new QuickList("ri.sys.RevisionOf");
            try {
                list = guruA.keyValuesQuery(query, keylist);
            } catch (Exception e) {
                getCompareTextArea().append(cidCompare + " - " + e + "\n");
                continue;
            }
            // Reads the first returned map; the result size is not checked.
            revOfMap = list.getMap(0);
            String tmpRID = revOfMap.getValFor("ri.sys.RevisionOf");

            query = new Query("ri.sys.RevisionOf=" + tmpRID, -1);
            keylist = new QuickList("ri.sys.Cid");
            try {
                list = guruB.keyValuesQuery(query, keylist);
            } catch (Exception e) {
                getCompareTextArea().append(cidCompare + " - " + e + "\n");
                continue;
            }

            revOfMap = list.getMap(0);
            String tmpCID = revOfMap.getValFor("ri.sys.Cid");

            if (tmpCID != null) {
                // A's CID sorting after B's counts as a newer revision on A; any other result,
                // equal CIDs included, goes to the B list.
                if (cidCompare.compareTo(tmpCID) > 0) {
                    revListA.add(cidCompare);
                    newVerA++;
                } else {
                    revListB.add(cidCompare);
                    newVerB++;
                }
            } else {
                // Reached only when B's map gives a null CID.
                newListA.add(cidCompare);
                newObjA++;
            }
        }
        // Each JList is paired with its List data property so selected indices address the same
        // CIDs.
        getNewOBJonAList().setListData(newListA.toArray());
        this.setList1Data(newListA);
        getNewREVonAList().setListData(revListA.toArray());
        this.setList2Data(revListA);
        getNewREVonBList().setListData(revListB.toArray());
        this.setList3Data(revListB);
        this.setSyncUpMsg("Copy objects to Server?");
        this.setSyncDownsg("Copy objects to Local Guru?");
        getCompareTextArea().append("New versions on A to sync = " + newVerA + "\n");
        getCompareTextArea().append("New versions on B to sync = " + newVerB + "\n");
        getCompareTextArea().append("New objects on A to sync = " + newObjA + "\n");
        getCompareTextArea().append("Total objects to sync = " + (newObjA + newVerA + newVerB) + "\n");
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * listA holds guru A's RevisionOf values. mapA and mapB map each RevisionOf value to the CID
     * on that guru. listB is not used.
     */
    public void createSyncLists2(ArrayList listA, ArrayList listB, HashMap mapA, HashMap mapB)
    {
        int newVerA = 0;
        int newVerB = 0;
        int newObjA = 0;
        int cmp = 0;
        String tmpa = null;
        String tmpb = null;

        cidNameList1 = new ArrayList();
        cidNameList2 = new ArrayList();
        cidNameList3 = new ArrayList();
        GuruB_RID_List = new ArrayList();
        guruBcidMap = new HashMap();
        // The busy flag stays on until the counts are logged.
        getGuruCursorFlag1().setBusyFlagEnable(true);

        Object key = null;
        // Works on a copy of A's RevisionOf values.
        ArrayList listx = new ArrayList(listA);
        int cnt2 = listx.size();
        for (int x = 0; x < cnt2; x++)
        {
            try
            {
                key = listx.get(x);
                tmpa = mapA.get(key).toString();
                // A RevisionOf missing from mapB gives null here, and toString throws, which sends
                // the entry to the catch block as a new object on A.
                tmpb = mapB.get(key).toString();
            }
            catch(Exception e)
            {
                // no revision on guru B: the object is new on guru A
                GuruB_RID_List.add(key);
                cidNameList1.add(tmpa);
                // Making tmpb equal tmpa gives cmp zero below, so a new object goes only into list
                // 1, never also into list 2 or 3.
                tmpb = tmpa;
                newObjA++;
            }

            // Compares the CIDs after their first eight characters; CIDs shorter than that make
            // substring throw. Example: A "xxxxxxxx20" and B "yyyyyyyy10" compare "20" with "10",
            // cmp is positive, and A's CID goes to list 2 with B's CID in guruBcidMap. Equal tails
            // add nothing.
            cmp = tmpa.substring(8).compareTo(tmpb.substring(8));
            if (cmp > 0)
            {
                cidNameList2.add(tmpa);
                newVerA++;
                // guruBcidMap lets getAttribData show B's object for a list 2 or 3 row.
                guruBcidMap.put(tmpa, tmpb);
            }
            else if(cmp < 0)
            {
                cidNameList3.add(tmpa);
                newVerB++;
                guruBcidMap.put(tmpa, tmpb);
            }
        }
        // Redraws in the current view so the new lists show at once.
        fillLists(getViewType());

        this.setSyncUpMsg("Copy objects to Server?");
        this.setSyncDownsg("Copy objects to Local Guru?");
        getCompareTextArea().append("New versions on A to sync = " + newVerA + "\n");
        getCompareTextArea().append("New versions on B to sync = " + newVerB + "\n");
        getCompareTextArea().append("New objects on A to sync = " + newObjA + "\n");
        getCompareTextArea().append("Total objects to sync = " + (newObjA + newVerA + newVerB) + "\n");
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Classifies the CIDs that compareGurus found only on A with two queries each: one on A for
     * RevisionOf and metadata, one on B for the CID that shares that RevisionOf. objClassMap1,
     * titleMap and nameMap must already exist (compareGurus creates them), and the caller's list
     * is changed when short entries are dropped.
     */
    public void createSyncLists3(ArrayList listA)
    {
        int i;
        int newVerA = 0;
        int newVerB = 0;
        int newObjA = 0;
        int cmp = 0;

        String tmpQueryB = null;
        String RidValue = null;
        String tmpNamevalue = null;
        String OCvalue = null;
        String tmpTitle = null;
        Object value = null;
        String tmpa = null;
        String tmpb = null;

        cidNameList1 = new ArrayList();
        cidNameList2 = new ArrayList();
        cidNameList3 = new ArrayList();
        GuruB_RID_List = new ArrayList();
        guruBcidMap = new HashMap();
        getGuruCursorFlag1().setBusyFlagEnable(true);
        int loop = listA.size();
        int j = 0;
        int ln;
        // Removing while walking forward: j counts removals, so i - j is the current index of
        // original element i. Example: ["abc", "longcid01"]: i=0 removes "abc" and sets j=1; i=1
        // reads index 0, the long CID.
        for (i = 0; i < loop; i++)
        {
            ln = listA.get(i-j).toString().length();
            // Entries under eight characters would make substring(8) throw further down, so they
            // are dropped here.
            if (ln < 8)
            {
                System.out.println("removing 0 length CID");
                listA.remove(i-j);
                j++;
            }
        }

        // loop is read again because the list may have shrunk.
        loop = listA.size();
        for (i = 0; i < loop; i++)
        {
            String tmpQuery = "ri.sys.Cid=" + listA.get(i);
            Query query = null;
            KvqList list = null;
            KvqList list2 = null;
            query = new Query(tmpQuery, 0);

            List keylist;
            keylist = new QuickList("ri.sys.RevisionOf,ri.sys.Cid,ri.sys.ObjClass,ri.sys.Title,ri.sys.Name");

            // SCOPE=LOCAL is set before each query, as on the other query paths in this class.
            guruA.setGuruScope("SCOPE=LOCAL");
            try
            {
                list = guruA.keyValuesQuery(query, keylist);
            } catch (Exception e) {
                // A failed A query shows a dialog for that CID and the loop moves on to the next
                // one.
                SyncErrorDialog.showMessageDialog(this, e + "-" + tmpQuery,"Error Alert",JOptionPane.ERROR_MESSAGE);
                System.out.println("error---->" + e + " for " + tmpQuery);
                getGuruCursorFlag1().setBusyFlagClear(true);
                continue;
            }
            // This relies on the query returning at least one map.
            KeyValMap revOfMap = list.getMap(0);
            try{
                RidValue = revOfMap.getValFor("ri.sys.RevisionOf");
                value = revOfMap.getValFor("ri.sys.Cid");
            }catch(Exception e)
            {
                tmpNamevalue = "--------NO NAME FOUND-------";
                OCvalue = "--------NO OBJCLASS FOUND-------";
                tmpTitle = "--------NO TITLE FOUND-------";
            }
            try{
                OCvalue = revOfMap.getValFor("ri.sys.ObjClass");
                if (OCvalue.length() < 1)
                    OCvalue = "--------NO OBJCLASS FOUND-------";
            }catch(Exception e)
            {
                OCvalue = "--------NO OBJCLASS FOUND-------";
            }
            try{
                tmpTitle = revOfMap.getValFor("ri.sys.Title");
                if (tmpTitle.length() < 1)
                    tmpTitle = "--------NO TITLE FOUND-------";
            }catch(Exception e)
            {
                tmpTitle = "--------NO TITLE FOUND-------";
            }
            try{
                tmpNamevalue = revOfMap.getValFor("ri.sys.Name");
                if (tmpNamevalue.length() < 1)
                    tmpNamevalue = "--------NO NAME FOUND-------";
            }catch(Exception e)
            {
                tmpNamevalue = "--------NO NAME FOUND-------";
            }
            // Metadata is keyed by A's CID so fillLists can turn each list entry into its title,
            // name or class.
            objClassMap1.put(value,OCvalue);
            titleMap.put(value,tmpTitle);
            nameMap.put(value,tmpNamevalue);

            // B's object is found through A's RevisionOf, since the two copies may differ in CID.
            tmpQueryB = "ri.sys.RevisionOf=" + RidValue;
            Query query2 = null;
            query2 = new Query(tmpQueryB, 0);
            List keylist2;
            keylist2 = new QuickList("ri.sys.Cid");
            tmpa = value.toString();

            try{
                guruB.setGuruScope("SCOPE=LOCAL");
                // Any exception from this query or reading its first map goes to the catch, which
                // records the object as new on A.
                list2 = guruB.keyValuesQuery(query2, keylist2);
                KeyValMap revOfMap2 = list2.getMap(0);
                tmpb = revOfMap2.getValFor("ri.sys.Cid");
            }catch(Exception e)
            {
                // no revision on guru B: the object is new on guru A
                GuruB_RID_List.add(RidValue);
                cidNameList1.add(tmpa);
                // Equal strings make cmp zero, so the new object is not also placed in list 2 or
                // 3.
                tmpb = tmpa;
                newObjA++;
            }
            // Same tail comparison as in createSyncLists2: positive means A's CID tail sorts after
            // B's.
            cmp = tmpa.substring(8).compareTo(tmpb.substring(8));
            if (cmp > 0)
            {
                cidNameList2.add(tmpa);
                newVerA++;
                guruBcidMap.put(tmpa, tmpb);
            }
            else if(cmp < 0)
            {
                cidNameList3.add(tmpa);
                newVerB++;
                guruBcidMap.put(tmpa, tmpb);
            }
        }
        // Redraws in the current view so the new lists show at once.
        fillLists(getViewType());

        this.setSyncUpMsg("Copy objects to Server?");
        this.setSyncDownsg("Copy objects to Local Guru?");
        getCompareTextArea().append("New versions on A to sync = " + newVerA + "\n");
        getCompareTextArea().append("New versions on B to sync = " + newVerB + "\n");
        getCompareTextArea().append("New objects on A to sync = " + newObjA + "\n");
        getCompareTextArea().append("Total objects to sync = " + (newObjA + newVerA + newVerB) + "\n");
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Loads address book entries of class RiGuruAddress, filtered on ri.sys.Type, from the local
     * guru and puts their titles in both combo boxes. If the query fails, list stays null, size()
     * throws inside the second try, and only Local and Custom remain.
     */
    public void fillAddrNames()
    {
        KvqList list = null;
        ri.core.container.KeyValMap m;
        String tmpQuery = null;
        tmpQuery = "ri.sys.ObjClass=RiGuruAddress,!ri.sys.Type=local";
        Query query = null;
        ArrayList tmpList = new ArrayList();
        tmpList.add("ri.sys.Title");
        tmpList.add("ri.sys.Cid");

        query = new Query(tmpQuery, 0);
        List keylist = tmpList;
        System.out.println("localGuru="+localGuru);
        try {
            // localGuru is null when initApp could not connect; the exception then ends the method
            // before any list is built.
            list = localGuru.keyValuesQuery(query, keylist);
        } catch (GuruException e1) {
            e1.printStackTrace();
        }

        CidList = new ArrayList();
        AddName = new ArrayList();
        try{
            int len1 = list.size();
            for (int i = 0; i<len1; i++)
            {
                m = list.getMap(i);
                // Title and CID are added at the same index so the two lists stay parallel.
                CidList.add(i,m.getValFor("ri.sys.Cid"));
                AddName.add(i,m.getValFor("ri.sys.Title"));
            }
        }catch(Exception e){System.out.println("err>"+e);}
        // Local and Custom go in front after the loop, moving the query entries to index 2 on;
        // setAddr1Info and setAdd2Info rely on this order.
        AddName.add(0,"Local");
        AddName.add(1,"Custom");
        CidList.add(0,"Local");
        CidList.add(1,"Custom");
        try
        {
        // SwingUtilities.invokeAndWait runs the model change on the event thread and waits for it;
        // it cannot be called from that thread, so the panel is built elsewhere, as main does.
        SwingUtilities.invokeAndWait( new Runnable(){
            public void run() {
                getAddressBookComboBox().setModel(new DefaultComboBoxModel(AddName.toArray()));
                getAddressBookComboBox2().setModel(new DefaultComboBoxModel(AddName.toArray()));
            }
        });
        }catch(Exception e)
        {getCompareTextArea().append("invoke and wait\n"+e);}
    }
    /**
     * Shows all three lists by title, like fillLists(2) but without changing the view type, and
     * points the List data properties at cidNameList1 to 3.
     */
    public void read()
    {
        ArrayList tmp1 = new ArrayList();
        ArrayList tmp2 = new ArrayList();
        ArrayList tmp3 = new ArrayList();
        HashMap tmpHash = new HashMap();
        tmpHash.putAll(titleMap);

        for (int i = 0;i < cidNameList1.size();i++)
            tmp1.add(tmpHash.get(cidNameList1.get(i)));
        for (int i = 0;i < cidNameList2.size();i++)
            tmp2.add(tmpHash.get(cidNameList2.get(i)));
        for (int i = 0;i < cidNameList3.size();i++)
             tmp3.add(tmpHash.get(cidNameList3.get(i)));
        getNewOBJonAList().setListData(tmp1.toArray());
        this.setList1Data(cidNameList1);
        getNewREVonAList().setListData(tmp2.toArray());
        this.setList2Data(cidNameList2);
        getNewREVonBList().setListData(tmp3.toArray());
        this.setList3Data(cidNameList3);
    }

    /**
     * Rebuilds the three JLists from cidNameList1 to 3 in the chosen view, using the maps filled
     * during compare for views 2 to 4. Row i always shows entry i of its list, so selection
     * indices can be used directly on the List data. A CID missing from the map shows as null; any
     * other view number uses an empty map.
     */
    public void fillLists(int whichView)
    {
        // Stored first, so later redraws by createSyncLists2, createSyncLists3 and removeFromList
        // use the same view.
        this.setViewType(whichView);
        ArrayList tmp1 = new ArrayList();
        ArrayList tmp2 = new ArrayList();
        ArrayList tmp3 = new ArrayList();
        HashMap tmpHash = new HashMap();

        if (whichView == 1)
        {
            // View 1 shows the CIDs themselves.
            for (int i = 0;i<cidNameList1.size();i++)
                tmp1.add(cidNameList1.get(i));
            for (int i = 0;i<cidNameList2.size();i++)
                tmp2.add(cidNameList2.get(i));
            for (int i = 0;i<cidNameList3.size();i++)
                 tmp3.add(cidNameList3.get(i));
        }
        else
        {
            switch(whichView)
            {
            case 2: tmpHash.putAll(titleMap); break;
            case 3: tmpHash.putAll(nameMap); break;
            case 4: tmpHash.putAll(objClassMap1); break;
            }
            for (int i = 0;i<cidNameList1.size();i++)
                tmp1.add(tmpHash.get(cidNameList1.get(i)));
            for (int i = 0;i<cidNameList2.size();i++)
                tmp2.add(tmpHash.get(cidNameList2.get(i)));
            for (int i = 0;i<cidNameList3.size();i++)
                 tmp3.add(tmpHash.get(cidNameList3.get(i)));
        }
        getNewOBJonAList().setListData(tmp1.toArray());
        getNewOBJonAList().repaint();
        getNewOBJonAList().validate();
        // The List data properties get the same list objects, so removeFromList edits cidNameList1
        // to 3 directly.
        this.setList1Data(cidNameList1);
        getNewREVonAList().setListData(tmp2.toArray());
        getNewREVonAList().repaint();
        getNewREVonAList().validate();
        this.setList2Data(cidNameList2);
        getNewREVonBList().setListData(tmp3.toArray());
        getNewREVonBList().repaint();
        getNewREVonBList().validate();
        this.setList3Data(cidNameList3);
    }

    /**
     * Return the AddressBookComboBox property value.
     * 
     * @return javax.swing.JComboBox
     */
    private javax.swing.JComboBox getAddressBookComboBox() {
        // Filled by fillAddrNames; its item events drive setAddr1Info for guru A.
        if (addressBookComboBox == null) {
            try {
                addressBookComboBox = new javax.swing.JComboBox();
                addressBookComboBox.setName("AddressBookComboBox");
                addressBookComboBox.setBounds(10, 31, 130, 23);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return addressBookComboBox;
    }

    /**
     * Return the AddressBookComboBox2 property value.
     * 
     * @return javax.swing.JComboBox
     */
    private javax.swing.JComboBox getAddressBookComboBox2() {
        // Filled by fillAddrNames; its item events drive setAdd2Info for guru B.
        if (addressBookComboBox2 == null) {
            try {
                addressBookComboBox2 = new javax.swing.JComboBox();
                addressBookComboBox2.setName("AddressBookComboBox2");
                addressBookComboBox2.setBounds(11, 82, 130, 23);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return addressBookComboBox2;
    }

    /**
     * Runs the compare query on one guru and returns only CIDs. The Compare All button picks a
     * fixed query; otherwise the key browser handler supplies its current filter.
     */
    public KvqList getAllCidsFromGuru(GuruMgr guru) throws ri.core.guru.GuruException {
        Query query = null;
        String tmpQry = null;
        KvqList list = null;
        if (this.getJRadioButton1().isSelected() == true) {
            tmpQry = "ri.sys.Cid=";
        } else {
            tmpQry = getGuruKeyBrowserHandler1().getCurrentQuery();
        }
        query = new Query(tmpQry, 0);
        List keylist = new QuickList("ri.sys.Cid");
        guru.setGuruScope("SCOPE=LOCAL");
        list = guru.keyValuesQuery(query, keylist);
        return list;
    }

    /**
     * Same query choice as the one-argument form; guru1 true also asks for ObjClass, Title and
     * Name, which compareGurus2 needs only from guru A.
     */
    public KvqList getAllCidsFromGuru(GuruMgr guru, boolean guru1) throws GuruException
    {
        Query query = null;
        String tmpQry = null;
        KvqList list = null;
        if (this.getJRadioButton1().isSelected() == true)
        {
            tmpQry = "ri.sys.Cid=";
        }
        else
        {
            tmpQry = getGuruKeyBrowserHandler1().getCurrentQuery();
        }

        query = new Query(tmpQry, 0);
        List keylist = null;
        if (guru1 == true)
            keylist = new QuickList("ri.sys.RevisionOf,ri.sys.Cid,ri.sys.ObjClass,ri.sys.Title,ri.sys.Name");
        else
            keylist = new QuickList("ri.sys.RevisionOf,ri.sys.Cid");

        guru.setGuruScope("SCOPE=LOCAL");
        list = guru.keyValuesQuery(query, keylist);
        return list;
    }

    /**
     * Like the two-argument form with guru1 true, except the caller supplies the query text.
     */
    public KvqList getAllCidsFromGuru2(GuruMgr guru,String tmpQry) throws GuruException
    {
        Query query = null;
        KvqList list = null;
        query = new Query(tmpQry, 0);
        List keylist = null;
        keylist = new QuickList("ri.sys.RevisionOf,ri.sys.Cid,ri.sys.ObjClass,ri.sys.Title,ri.sys.Name");
        guru.setGuruScope("SCOPE=LOCAL");
        list = guru.keyValuesQuery(query, keylist);
        return list;
    }
    /**
     * @return the fieldAppToTop property value.
     */
    public boolean getAppToTop() {
        return fieldAppToTop;
    }

    /**
     * Return the AttDialog property value.
     * 
     * @return javax.swing.JDialog
     */
    private javax.swing.JDialog getAttDialog() {
        // Built once and reused; closing disposes its window, and the next selection shows the
        // same dialog object again.
        if (attDialog == null) {
            try {
                attDialog = new javax.swing.JDialog();
                attDialog.setName("AttDialog");
                attDialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                attDialog.setBounds(38, 1107, 727, 322);
                attDialog.setTitle("Attribute Data");
                attDialog.setContentPane(getJDialogContentPane());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return attDialog;
    }

    /**
     * index is a row in the chosen list. whichList 1 is new objects on A, 2 is
     * newer revisions on A, and 3 is newer revisions on B. Any error is printed, and the dialog is
     * then not shown.
     */
    public void getAttribData(int index, int whichList) {
        String tmpCid = null;
        String tmpAttribs = null;
        try {

            switch (whichList) {
            case 1:
                // Any other whichList leaves tmpCid null.
                tmpCid = cidNameList1.get(index).toString();
                break;
            case 2:
                tmpCid = cidNameList2.get(index).toString();
                break;
            case 3:
                tmpCid = cidNameList3.get(index).toString();
                break;
            }

            Query quid = new Query("ri.sys.Cid=" + tmpCid, 0);

            // A's attributes go to the left pane, sorted and one per line.
            List sortList = guruA.attributesForObjectAsList(quid);
            tmpAttribs = sortAttribData(sortList);

            getJTextArea1().setText(tmpAttribs);

            // List 1 objects have no counterpart on B, so the right pane shows a fixed message;
            // for lists 2 and 3, guruBcidMap gives B's CID.
            if (whichList == 1) {
                getJTextArea2().setText("No OBJECT on GURU B");
            } else {
                quid = new Query("ri.sys.Cid=" + guruBcidMap.get(tmpCid), 0);
                sortList = guruB.attributesForObjectAsList(quid);
                tmpAttribs = sortAttribData(sortList);

                getJTextArea2().setText(tmpAttribs);
            }
            getAttDialog().show();
        } catch (Exception e) {
            System.out.println(tmpCid + " error=" + e);
        }
    }

    /**
     * Shows only guru A's attributes for the given CID, read through attributesForObjectAsPayload
     * and getAsList(0, 0); the right pane keeps its last text.
     */
    public void getAttribData(String cid) {
        String tmpAttribs = null;
        try {

            Query quid = new Query("ri.sys.Cid=" + cid, 0);
            List sortList = guruA.attributesForObjectAsPayload(quid).getAsList(0, 0);
            tmpAttribs = sortAttribData(sortList);
            getJTextArea1().setText(tmpAttribs);
            getAttDialog().show();
        } catch (Exception e) {
            System.out.println("error=" + e);
        }
    }

    /**
     * Return the ButtonGroup1 property value.
     * 
     * @return javax.swing.ButtonGroup
     */
    private javax.swing.ButtonGroup getButtonGroup1() {
        if (buttonGroup1 == null) {
            try {
                buttonGroup1 = new javax.swing.ButtonGroup();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return buttonGroup1;
    }

    /**
     * @return the fieldCidLiist property value.
     */
    public java.util.ArrayList getCidLiist() {
        return fieldCidLiist;
    }

    /**
     * Return the CloneButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCloneButton() {
        if (cloneButton == null) {
            try {
                cloneButton = new javax.swing.JButton();
                cloneButton.setName("CloneButton");
                // Runs cloneGurus after confirmation, copying in both directions.
                cloneButton.setText("Clone Guru A and Guru B");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cloneButton;
    }

    /**
     * @return the fieldCloneMsg property value.
     */
    public String getCloneMsg() {
        return fieldCloneMsg;
    }

    /**
     * Return the CompareTextArea property value.
     * 
     * @return javax.swing.JTextArea
     */
    private javax.swing.JTextArea getCompareTextArea() {
        // Log for connect, compare, sync and cleanup messages; Connect and Swap clear it first.
        if (compareTextArea == null) {
            try {
                compareTextArea = new javax.swing.JTextArea();
                compareTextArea.setName("CompareTextArea");
                compareTextArea.setBounds(0, 0, 594, 82);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return compareTextArea;
    }

    /**
     * Return the CompareGurusButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCompareGurusButton() {
        if (compareGurusButton == null) {
            try {
                compareGurusButton = new javax.swing.JButton();
                compareGurusButton.setName("CompareGurusButton");
                compareGurusButton.setText("Compare Gurus");
                compareGurusButton.setBounds(398, 83, 150, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return compareGurusButton;
    }

    /**
     * Return the CleanupExpireOnButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCleanupExpireOnButton() {
        if (cleanupExpireOnButton == null) {
            try {
                cleanupExpireOnButton = new javax.swing.JButton();
                cleanupExpireOnButton.setName("CleanupExpireOnButton");
                cleanupExpireOnButton.setText("Cleanup ExpireOn");
                cleanupExpireOnButton.setBounds(398, 116, 150, 25);
                cleanupExpireOnButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cleanupExpireOnButton;
    }

    /**
     * Return the ConnectGurusButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getConnectGurusButton() {
        if (connectGurusButton == null) {
            try {
                connectGurusButton = new javax.swing.JButton();
                connectGurusButton.setName("ConnectGurusButton");
                connectGurusButton.setText("Connect Gurus");
                connectGurusButton.setBounds(398, 11, 150, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return connectGurusButton;
    }

    /**
     * Return the SwapGurusButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getSwapGurusButton() {
        if (swapGurusButton == null) {
            try {
                swapGurusButton = new javax.swing.JButton();
                swapGurusButton.setName("SwapGurusButton");
                swapGurusButton.setText("Swap Gurus");
                swapGurusButton.setBounds(398, 47, 150, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return swapGurusButton;
    }

    /**
     * Return the FilterPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getFilterPanel() {
        // Null layout: each child carries its own bounds.
        if (filterPanel == null) {
            try {
                filterPanel = new javax.swing.JPanel();
                filterPanel.setName("FilterPanel");
                filterPanel.setPreferredSize(new java.awt.Dimension(225, 200));
                filterPanel.setLayout(null);
                filterPanel.setMaximumSize(new java.awt.Dimension(225, 200));
                filterPanel.setMinimumSize(new java.awt.Dimension(225, 200));
                getFilterPanel().add(getJRadioButton1(), getJRadioButton1().getName());
                getFilterPanel().add(getJRadioButton2(), getJRadioButton2().getName());
                getFilterPanel().add(getGuruBrowserSelectionBar1(), getGuruBrowserSelectionBar1().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return filterPanel;
    }

    /**
     * Return the GuruA_TextField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getGuruA_TextField() {
        // Starts read-only and disabled; setAddr1Info unlocks it only for the Custom entry, and
        // connectGurus reads its text.
        if (guruATextField == null) {
            try {
                guruATextField = new javax.swing.JTextField();
                guruATextField.setName("GuruA_TextField");
                guruATextField.setText("guru-a.example");
                guruATextField.setBounds(174, 30, 116, 23);
                guruATextField.setEditable(false);
                guruATextField.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruATextField;
    }

    /**
     * Return the GuruAddrPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getGuruAddrPanel() {
        // Null layout: positions come from each child's setBounds.
        if (guruAddrPanel == null) {
            try {
                guruAddrPanel = new javax.swing.JPanel();
                guruAddrPanel.setName("GuruAddrPanel");
                guruAddrPanel.setPreferredSize(new java.awt.Dimension(40, 150));
                guruAddrPanel.setLayout(null);
                guruAddrPanel.setMinimumSize(new java.awt.Dimension(40, 150));
                guruAddrPanel.setMaximumSize(new java.awt.Dimension(40, 150));
                getGuruAddrPanel().add(getAddressBookComboBox2(), getAddressBookComboBox2().getName());
                getGuruAddrPanel().add(getAddressBookComboBox(), getAddressBookComboBox().getName());
                getGuruAddrPanel().add(getGuruA_TextField(), getGuruA_TextField().getName());
                getGuruAddrPanel().add(getGuruB_TextField(), getGuruB_TextField().getName());
                getGuruAddrPanel().add(getGuruAPort(), getGuruAPort().getName());
                getGuruAddrPanel().add(getGuruBPort(), getGuruBPort().getName());
                getGuruAddrPanel().add(getJLabel1(), getJLabel1().getName());
                getGuruAddrPanel().add(getJLabel11(), getJLabel11().getName());
                getGuruAddrPanel().add(getConnectGurusButton(), getConnectGurusButton().getName());
                getGuruAddrPanel().add(getSwapGurusButton(), getSwapGurusButton().getName());
                getGuruAddrPanel().add(getCompareGurusButton(), getCompareGurusButton().getName());
                getGuruAddrPanel().add(getJScrollPane1(), getJScrollPane1().getName());
                getGuruAddrPanel().add(getCleanupExpireOnButton(), getCleanupExpireOnButton().getName());
                getGuruAddrPanel().add(getJPanel8(), getJPanel8().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruAddrPanel;
    }

    /**
     * Return the GuruAPort property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getGuruAPort() {
        // Read by connectGurus with the address field; unlocked only for Custom.
        if (guruAPort == null) {
            try {
                guruAPort = new javax.swing.JTextField();
                guruAPort.setName("GuruAPort");
                guruAPort.setText("50000");
                guruAPort.setBounds(300, 30, 51, 23);
                guruAPort.setEditable(false);
                guruAPort.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruAPort;
    }

    /**
     * Return the GuruB_TextField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getGuruB_TextField() {
        // Guru B's address; unlocked only when the second combo is on Custom.
        if (guruBTextField == null) {
            try {
                guruBTextField = new javax.swing.JTextField();
                guruBTextField.setName("GuruB_TextField");
                guruBTextField.setText("127.0.0.1");
                guruBTextField.setBounds(174, 82, 116, 23);
                guruBTextField.setEditable(false);
                guruBTextField.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruBTextField;
    }

    /**
     * Return the GuruBPort property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getGuruBPort() {
        if (guruBPort == null) {
            try {
                guruBPort = new javax.swing.JTextField();
                guruBPort.setName("GuruBPort");
                guruBPort.setText("1883");
                guruBPort.setBounds(300, 82, 51, 23);
                guruBPort.setEditable(false);
                guruBPort.setEnabled(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruBPort;
    }

    /**
     * Return the GuruBrowserSelectionBar1 property value.
     * 
     * @return ri.app.mbguru.panels.GuruBrowserSelectionBar
     */
    private GuruBrowserSelectionBar getGuruBrowserSelectionBar1() {
        // The bar edits the filter that Filtered Compare uses; connPtoP2SetTarget shares the key
        // browser handler with it.
        if (guruBrowserSelectionBar1 == null) {
            try {
                guruBrowserSelectionBar1 = new ri.app.mbguru.panels.GuruBrowserSelectionBar();
                guruBrowserSelectionBar1.setName("GuruBrowserSelectionBar1");
                guruBrowserSelectionBar1.setBounds(8, 59, 201, 310);
                guruBrowserSelectionBar1.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruBrowserSelectionBar1;
    }

    /**
     * @return the guruCursorFlag property value.
     */
    private GuruCursorFlag getGuruCursorFlag1() {
        // Null until connPtoP3SetTarget copies the flag from the selection bar during
        // initConnections.
        return guruCursorFlag1;
    }

    /**
     * Returns the guruCursorFlag property of the target object.
     * 
     * @return the guruCursorFlag property.
     * @see #setGuruCursorFlag1This
     */
    public GuruCursorFlag getGuruCursorFlag1This() {
        return getGuruCursorFlag1();
    }

    /**
     * Return the GuruKeyBrowserHandler1 property value.
     * 
     * @return ri.app.mbguru.panels.GuruKeyBrowserHandler
     */
    private ri.app.mbguru.panels.GuruKeyBrowserHandler getGuruKeyBrowserHandler1() {
        if (guruKeyBrowserHandler1 == null) {
            try {
                guruKeyBrowserHandler1 = new ri.app.mbguru.panels.GuruKeyBrowserHandler();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruKeyBrowserHandler1;
    }

    /**
     * Return the GuruKeysData1 property value.
     * 
     * @return ri.app.mbguru.util.GuruKeysData
     */
    private ri.app.mbguru.util.GuruKeysData getGuruKeysData1() {
        if (guruKeysData1 == null) {
            try {
                guruKeysData1 = new ri.app.mbguru.util.GuruKeysData();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruKeysData1;
    }

    /**
     * Return the GuruPopupMenu1 property value.
     * 
     * @return ri.app.mbguru.GuruPopupMenu
     */
    private ri.app.mbguru.GuruPopupMenu getGuruPopupMenu1() {
        // Menu for list 1: reclaim the selected rows on guru A, or drop them from the list.
        if (guruPopupMenu1 == null) {
            try {
                guruPopupMenu1 = new ri.app.mbguru.GuruPopupMenu();
                guruPopupMenu1.setName("GuruPopupMenu1");
                guruPopupMenu1.add(getJMenuItem1());
                guruPopupMenu1.add(getJMenuItem2());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruPopupMenu1;
    }

    /**
     * Return the GuruPopupMenu2 property value.
     * 
     * @return ri.app.mbguru.GuruPopupMenu
     */
    private ri.app.mbguru.GuruPopupMenu getGuruPopupMenu2() {
        // Menu for list 2, with the same two actions.
        if (guruPopupMenu2 == null) {
            try {
                guruPopupMenu2 = new ri.app.mbguru.GuruPopupMenu();
                guruPopupMenu2.setName("GuruPopupMenu2");
                guruPopupMenu2.add(getJMenuItem11());
                guruPopupMenu2.add(getJMenuItem3());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruPopupMenu2;
    }

    /**
     * Return the GuruPopupMenu21 property value.
     * 
     * @return ri.app.mbguru.GuruPopupMenu
     */
    private ri.app.mbguru.GuruPopupMenu getGuruPopupMenu21() {
        // Menu for list 3, with the same two actions.
        if (guruPopupMenu21 == null) {
            try {
                guruPopupMenu21 = new ri.app.mbguru.GuruPopupMenu();
                guruPopupMenu21.setName("GuruPopupMenu21");
                guruPopupMenu21.add(getJMenuItem111());
                guruPopupMenu21.add(getJMenuItem31());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return guruPopupMenu21;
    }

    /**
     * Return the JDialogContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJDialogContentPane() {
        if (jDialogContentPane == null) {
            try {
                jDialogContentPane = new javax.swing.JPanel();
                jDialogContentPane.setName("JDialogContentPane");
                jDialogContentPane.setLayout(new java.awt.BorderLayout());
                getJDialogContentPane().add(getJSplitPane1(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jDialogContentPane;
    }

    /**
     * Return the JLabel1 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel1() {
        if (jLabel1 == null) {
            try {
                jLabel1 = new javax.swing.JLabel();
                jLabel1.setName("JLabel1");
                jLabel1.setText("Guru A (Guru to Sync)");
                jLabel1.setBounds(174, 11, 206, 14);
                jLabel1.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel1;
    }

    /**
     * Return the JLabel11 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel11() {
        if (jLabel11 == null) {
            try {
                jLabel11 = new javax.swing.JLabel();
                jLabel11.setName("JLabel11");
                jLabel11.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
                jLabel11.setText("Guru B");
                jLabel11.setBounds(174, 62, 133, 14);
                jLabel11.setForeground(java.awt.Color.black);
                jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel11;
    }

    /**
     * Return the JLabel2 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel2() {
        if (jLabel2 == null) {
            try {
                jLabel2 = new javax.swing.JLabel();
                jLabel2.setName("JLabel2");
                jLabel2.setToolTipText("");
                jLabel2.setText("New Revision on Guru A");
                jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel2.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel2;
    }

    /**
     * Return the JLabel3 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel3() {
        if (jLabel3 == null) {
            try {
                jLabel3 = new javax.swing.JLabel();
                jLabel3.setName("JLabel3");
                jLabel3.setText("New Object on Guru A");
                jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel3;
    }

    /**
     * Return the JLabel31 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel31() {
        if (jLabel31 == null) {
            try {
                jLabel31 = new javax.swing.JLabel();
                jLabel31.setName("JLabel31");
                jLabel31.setText("New Revision on Guru B");
                jLabel31.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel31.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel31;
    }

    /**
     * Return the JLabel4 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel4() {
        if (jLabel4 == null) {
            try {
                jLabel4 = new javax.swing.JLabel();
                jLabel4.setName("JLabel4");
                jLabel4.setText("Attributes for Guru B");
                jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel4;
    }

    /**
     * Return the JLabel5 property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getJLabel5() {
        if (jLabel5 == null) {
            try {
                jLabel5 = new javax.swing.JLabel();
                jLabel5.setName("JLabel5");
                jLabel5.setText("Attributes for Guru A");
                jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
                jLabel5.setHorizontalTextPosition(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jLabel5;
    }

    /**
     * Return the JMenuItem1 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem1() {
        if (jMenuItem1 == null) {
            try {
                jMenuItem1 = new javax.swing.JMenuItem();
                jMenuItem1.setName("JMenuItem1");
                jMenuItem1.setText("Remove from Local");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem1;
    }

    /**
     * Return the JMenuItem11 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem11() {
        if (jMenuItem11 == null) {
            try {
                jMenuItem11 = new javax.swing.JMenuItem();
                jMenuItem11.setName("JMenuItem11");
                jMenuItem11.setText("Remove from Local");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem11;
    }

    /**
     * Return the JMenuItem111 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem111() {
        if (jMenuItem111 == null) {
            try {
                jMenuItem111 = new javax.swing.JMenuItem();
                jMenuItem111.setName("JMenuItem111");
                jMenuItem111.setText("Remove from Local");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem111;
    }

    /**
     * Return the JMenuItem2 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem2() {
        if (jMenuItem2 == null) {
            try {
                jMenuItem2 = new javax.swing.JMenuItem();
                jMenuItem2.setName("JMenuItem2");
                jMenuItem2.setText("Remove from List");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem2;
    }

    /**
     * Return the JMenuItem3 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem3() {
        if (jMenuItem3 == null) {
            try {
                jMenuItem3 = new javax.swing.JMenuItem();
                jMenuItem3.setName("JMenuItem3");
                jMenuItem3.setText("Remove from List");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem3;
    }

    /**
     * Return the JMenuItem31 property value.
     * 
     * @return javax.swing.JMenuItem
     */
    private javax.swing.JMenuItem getJMenuItem31() {
        if (jMenuItem31 == null) {
            try {
                jMenuItem31 = new javax.swing.JMenuItem();
                jMenuItem31.setName("JMenuItem31");
                jMenuItem31.setText("Remove from List");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jMenuItem31;
    }

    /**
     * Return the JPanel1 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel1() {
        if (jPanel1 == null) {
            try {
                jPanel1 = new javax.swing.JPanel();
                jPanel1.setName("JPanel1");
                jPanel1.setPreferredSize(new java.awt.Dimension(50, 50));
                jPanel1.setLayout(getJPanel1GridLayout());
                jPanel1.setMaximumSize(new java.awt.Dimension(32767, 32767));
                jPanel1.setMinimumSize(new java.awt.Dimension(50, 50));
                getJPanel1().add(getCloneButton(), getCloneButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel1;
    }

    /**
     * Return the JPanel1GridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getJPanel1GridLayout() {
        // Two rows and one column; only the clone button is added.
        java.awt.GridLayout jPanel1GridLayout = null;
        try {
            jPanel1GridLayout = new java.awt.GridLayout(2, 1);
            jPanel1GridLayout.setVgap(2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel1GridLayout;
    }

    /**
     * Return the JPanel2 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel2() {
        // Three columns, left to right: new objects on A, newer revisions on A, newer revisions on
        // B, each with its own sync button.
        if (jPanel2 == null) {
            try {
                jPanel2 = new javax.swing.JPanel();
                jPanel2.setName("JPanel2");
                jPanel2.setLayout(getJPanel2GridLayout());
                getJPanel2().add(getJPanel3(), getJPanel3().getName());
                getJPanel2().add(getJPanel4(), getJPanel4().getName());
                getJPanel2().add(getJPanel5(), getJPanel5().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel2;
    }

    /**
     * Return the JPanel2GridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getJPanel2GridLayout() {
        java.awt.GridLayout jPanel2GridLayout = null;
        try {
            jPanel2GridLayout = new java.awt.GridLayout();
            jPanel2GridLayout.setHgap(5);
            jPanel2GridLayout.setColumns(3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel2GridLayout;
    }

    /**
     * Return the JPanel3 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel3() {
        // List 1 with the button that runs syncUpNew.
        if (jPanel3 == null) {
            try {
                jPanel3 = new javax.swing.JPanel();
                jPanel3.setName("JPanel3");
                jPanel3.setLayout(getJPanel3BorderLayout());
                getJPanel3().add(getJScrollPane2(), "Center");
                getJPanel3().add(getSyncUpButton(), "South");
                getJPanel3().add(getJLabel3(), BorderLayout.NORTH);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel3;
    }

    /**
     * Return the JPanel3BorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getJPanel3BorderLayout() {
        java.awt.BorderLayout jPanel3BorderLayout = null;
        try {
            jPanel3BorderLayout = new java.awt.BorderLayout();
            jPanel3BorderLayout.setVgap(5);
            jPanel3BorderLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel3BorderLayout;
    }

    /**
     * Return the JPanel4 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel4() {
        // List 2 with the button that runs syncUp.
        if (jPanel4 == null) {
            try {
                jPanel4 = new javax.swing.JPanel();
                jPanel4.setName("JPanel4");
                jPanel4.setLayout(getJPanel4BorderLayout());
                getJPanel4().add(getJScrollPane21(), "Center");
                getJPanel4().add(getSyncUpButton1(), "South");
                getJPanel4().add(getJLabel2(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel4;
    }

    /**
     * Return the JPanel4BorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getJPanel4BorderLayout() {
        java.awt.BorderLayout jPanel4BorderLayout = null;
        try {
            jPanel4BorderLayout = new java.awt.BorderLayout();
            jPanel4BorderLayout.setVgap(5);
            jPanel4BorderLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel4BorderLayout;
    }

    /**
     * Return the JPanel5 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel5() {
        // List 3 with the button that runs syncDown.
        if (jPanel5 == null) {
            try {
                jPanel5 = new javax.swing.JPanel();
                jPanel5.setName("JPanel5");
                jPanel5.setLayout(getJPanel5BorderLayout());
                getJPanel5().add(getJScrollPane211(), "Center");
                getJPanel5().add(getJLabel31(), "North");
                getJPanel5().add(getSyncDownButton(), "South");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel5;
    }

    /**
     * Return the JPanel5BorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getJPanel5BorderLayout() {
        java.awt.BorderLayout jPanel5BorderLayout = null;
        try {
            jPanel5BorderLayout = new java.awt.BorderLayout();
            jPanel5BorderLayout.setVgap(5);
            jPanel5BorderLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel5BorderLayout;
    }

    /**
     * Return the JPanel6 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel6() {
        if (jPanel6 == null) {
            try {
                jPanel6 = new javax.swing.JPanel();
                jPanel6.setName("JPanel6");
                jPanel6.setLayout(new java.awt.BorderLayout());
                getJPanel6().add(getJScrollPane4(), "Center");
                getJPanel6().add(getJLabel4(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel6;
    }

    /**
     * Return the JPanel7 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel7() {
        if (jPanel7 == null) {
            try {
                jPanel7 = new javax.swing.JPanel();
                jPanel7.setName("JPanel7");
                jPanel7.setLayout(new java.awt.BorderLayout());
                getJPanel7().add(getJScrollPane3(), "Center");
                getJPanel7().add(getJLabel5(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel7;
    }

    /**
     * Return the JPanel8 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel8() {
        // One grid row of the four view buttons, ordered CID, Title, ObjClass, Name on screen.
        if (jPanel8 == null) {
            try {
                jPanel8 = new javax.swing.JPanel();
                jPanel8.setName("JPanel8");
                jPanel8.setLayout(getJPanel8GridLayout());
                jPanel8.setBounds(13, 117, 383, 34);
                getJPanel8().add(getJRadioButton4(), getJRadioButton4().getName());
                getJPanel8().add(getJRadioButton3(), getJRadioButton3().getName());
                getJPanel8().add(getJRadioButton6(), getJRadioButton6().getName());
                getJPanel8().add(getJRadioButton5(), getJRadioButton5().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel8;
    }

    /**
     * Return the JPanel8GridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getJPanel8GridLayout() {
        java.awt.GridLayout jPanel8GridLayout = null;
        try {
            jPanel8GridLayout = new java.awt.GridLayout();
            jPanel8GridLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return jPanel8GridLayout;
    }

    /**
     * Return the JRadioButton1 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton1() {
        // Selected at start, so getAllCidsFromGuru uses its fixed query until Filtered Compare is
        // chosen.
        if (jRadioButton1 == null) {
            try {
                jRadioButton1 = new javax.swing.JRadioButton();
                jRadioButton1.setName("JRadioButton1");
                jRadioButton1.setSelected(true);
                jRadioButton1.setText("Compare All");
                jRadioButton1.setBounds(7, 8, 108, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton1;
    }

    /**
     * Return the JRadioButton2 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton2() {
        if (jRadioButton2 == null) {
            try {
                jRadioButton2 = new javax.swing.JRadioButton();
                jRadioButton2.setName("JRadioButton2");
                jRadioButton2.setText("Filtered Compare");
                jRadioButton2.setBounds(7, 30, 144, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton2;
    }

    /**
     * Return the JRadioButton3 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton3() {
        if (jRadioButton3 == null) {
            try {
                jRadioButton3 = new javax.swing.JRadioButton();
                jRadioButton3.setName("JRadioButton3");
                jRadioButton3.setText("Title");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton3;
    }

    /**
     * Return the JRadioButton4 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton4() {
        // Selected at start to match fieldViewType 1.
        if (jRadioButton4 == null) {
            try {
                jRadioButton4 = new javax.swing.JRadioButton();
                jRadioButton4.setName("JRadioButton4");
                jRadioButton4.setSelected(true);
                jRadioButton4.setText("CID");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton4;
    }

    /**
     * Return the JRadioButton5 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton5() {
        if (jRadioButton5 == null) {
            try {
                jRadioButton5 = new javax.swing.JRadioButton();
                jRadioButton5.setName("JRadioButton5");
                jRadioButton5.setText("Name");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton5;
    }

    /**
     * Return the JRadioButton6 property value.
     * 
     * @return javax.swing.JRadioButton
     */
    private javax.swing.JRadioButton getJRadioButton6() {
        if (jRadioButton6 == null) {
            try {
                jRadioButton6 = new javax.swing.JRadioButton();
                jRadioButton6.setName("JRadioButton6");
                jRadioButton6.setText("ObjClass");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jRadioButton6;
    }

    /**
     * Return the JScrollPane1 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane1() {
        if (jScrollPane1 == null) {
            try {
                jScrollPane1 = new javax.swing.JScrollPane();
                jScrollPane1.setName("JScrollPane1");
                jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));
                jScrollPane1.setBounds(569, 9, 401, 134);
                jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 100));
                getJScrollPane1().setViewportView(getCompareTextArea());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane1;
    }

    /**
     * Return the JScrollPane2 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane2() {
        if (jScrollPane2 == null) {
            try {
                jScrollPane2 = new javax.swing.JScrollPane();
                jScrollPane2.setName("JScrollPane2");
                jScrollPane2.setPreferredSize(new java.awt.Dimension(175, 100));
                jScrollPane2.setMinimumSize(new java.awt.Dimension(175, 100));
                getJScrollPane2().setViewportView(getNewOBJonAList());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane2;
    }

    /**
     * Return the JScrollPane21 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane21() {
        if (jScrollPane21 == null) {
            try {
                jScrollPane21 = new javax.swing.JScrollPane();
                jScrollPane21.setName("JScrollPane21");
                jScrollPane21.setPreferredSize(new java.awt.Dimension(175, 100));
                jScrollPane21.setMinimumSize(new java.awt.Dimension(175, 100));
                getJScrollPane21().setViewportView(getNewREVonAList());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane21;
    }

    /**
     * Return the JScrollPane211 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane211() {
        if (jScrollPane211 == null) {
            try {
                jScrollPane211 = new javax.swing.JScrollPane();
                jScrollPane211.setName("JScrollPane211");
                jScrollPane211.setPreferredSize(new java.awt.Dimension(175, 100));
                jScrollPane211.setMinimumSize(new java.awt.Dimension(175, 100));
                getJScrollPane211().setViewportView(getNewREVonBList());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane211;
    }

    /**
     * Return the JScrollPane3 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane3() {
        if (jScrollPane3 == null) {
            try {
                jScrollPane3 = new javax.swing.JScrollPane();
                jScrollPane3.setName("JScrollPane3");
                jScrollPane3.setPreferredSize(new java.awt.Dimension(350, 220));
                jScrollPane3.setMinimumSize(new java.awt.Dimension(20, 220));
                getJScrollPane3().setViewportView(getJTextArea1());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane3;
    }

    /**
     * Return the JScrollPane4 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane4() {
        if (jScrollPane4 == null) {
            try {
                jScrollPane4 = new javax.swing.JScrollPane();
                jScrollPane4.setName("JScrollPane4");
                jScrollPane4.setPreferredSize(new java.awt.Dimension(350, 19));
                jScrollPane4.setMinimumSize(new java.awt.Dimension(20, 22));
                getJScrollPane4().setViewportView(getJTextArea2());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jScrollPane4;
    }

    /**
     * Return the JSplitPane1 property value.
     * 
     * @return javax.swing.JSplitPane
     */
    private javax.swing.JSplitPane getJSplitPane1() {
        // Guru A's attributes go left and guru B's right, split at 375 pixels.
        if (jSplitPane1 == null) {
            try {
                jSplitPane1 = new javax.swing.JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
                jSplitPane1.setName("JSplitPane1");
                jSplitPane1.setLastDividerLocation(375);
                jSplitPane1.setDividerLocation(375);
                jSplitPane1.setPreferredSize(new java.awt.Dimension(750, 236));
                jSplitPane1.setMinimumSize(new java.awt.Dimension(750, 236));
                getJSplitPane1().add(getJPanel6(), "right");
                getJSplitPane1().add(getJPanel7(), "left");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jSplitPane1;
    }

    /**
     * Return the JTextArea1 property value.
     * 
     * @return javax.swing.JTextArea
     */
    private javax.swing.JTextArea getJTextArea1() {
        if (jTextArea1 == null) {
            try {
                jTextArea1 = new javax.swing.JTextArea();
                jTextArea1.setName("JTextArea1");
                jTextArea1.setPreferredSize(new java.awt.Dimension(0, 16));
                jTextArea1.setBounds(0, 0, 299, 108);
                jTextArea1.setMargin(new java.awt.Insets(0, 2, 0, 0));
                jTextArea1.setMinimumSize(new java.awt.Dimension(0, 16));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jTextArea1;
    }

    /**
     * Return the JTextArea2 property value.
     * 
     * @return javax.swing.JTextArea
     */
    private javax.swing.JTextArea getJTextArea2() {
        if (jTextArea2 == null) {
            try {
                jTextArea2 = new javax.swing.JTextArea();
                jTextArea2.setName("JTextArea2");
                jTextArea2.setBounds(0, 0, 160, 120);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jTextArea2;
    }

    /**
     * @return the fieldList1Data property value.
     */
    public java.util.ArrayList getList1Data() {
        return fieldList1Data;
    }

    /**
     * @return the fieldList2Data property value.
     */
    public java.util.ArrayList getList2Data() {
        return fieldList2Data;
    }

    /**
     * @return the fieldList3Data property value.
     */
    public java.util.ArrayList getList3Data() {
        return fieldList3Data;
    }

    /**
     * Return the MainPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new javax.swing.JPanel();
                mainPanel.setName("MainPanel");
                mainPanel.setLayout(getMainPanelBorderLayout());
                getMainPanel().add(getJPanel2(), "Center");
                getMainPanel().add(getJPanel1(), "South");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return mainPanel;
    }

    /**
     * Return the MainPanelBorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getMainPanelBorderLayout() {
        java.awt.BorderLayout mainPanelBorderLayout = null;
        try {
            mainPanelBorderLayout = new java.awt.BorderLayout();
            mainPanelBorderLayout.setVgap(10);
            mainPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return mainPanelBorderLayout;
    }

    /**
     * Return the NewOBJonAList property value.
     * 
     * @return javax.swing.JList
     */
    private javax.swing.JList getNewOBJonAList() {
        // Multiple selection lets removeObject and removeFromList act on several rows at once;
        // list 2 and 3 are set the same way.
        if (newOBJonAList == null) {
            try {
                newOBJonAList = new javax.swing.JList();
                newOBJonAList.setName("NewOBJonAList");
                newOBJonAList.setBounds(0, 0, 157, 215);
                newOBJonAList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return newOBJonAList;
    }

    /**
     * Return the NewREVonAList property value.
     * 
     * @return javax.swing.JList
     */
    private javax.swing.JList getNewREVonAList() {
        if (newREVonAList == null) {
            try {
                newREVonAList = new javax.swing.JList();
                newREVonAList.setName("NewREVonAList");
                newREVonAList.setBounds(0, 0, 157, 215);
                newREVonAList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return newREVonAList;
    }

    /**
     * Return the NewREVonBList property value.
     * 
     * @return javax.swing.JList
     */
    private javax.swing.JList getNewREVonBList() {
        if (newREVonBList == null) {
            try {
                newREVonBList = new javax.swing.JList();
                newREVonBList.setName("NewREVonBList");
                newREVonBList.setBounds(0, 0, 157, 215);
                newREVonBList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return newREVonBList;
    }

    /**
     * @return the fieldNumObjectsToSync property value.
     */
    public String getNumObjectsToSync() {
        return fieldNumObjectsToSync;
    }

    /**
     * Return the SyncDownButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getSyncDownButton() {
        // Runs syncDown through connEtoM28, copying list 3 objects from B onto A.
        if (syncDownButton == null) {
            try {
                syncDownButton = new javax.swing.JButton();
                syncDownButton.setName("SyncDownButton");
                syncDownButton.setText("Sync Down (Update Guru A from Guru B)");
                syncDownButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return syncDownButton;
    }

    /**
     * @return the fieldSyncDownsg property value.
     */
    public String getSyncDownsg() {
        return fieldSyncDownsg;
    }

    /**
     * Return the SyncPanelBorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getSyncPanelBorderLayout() {
        java.awt.BorderLayout syncPanelBorderLayout = null;
        try {
            syncPanelBorderLayout = new java.awt.BorderLayout();
            syncPanelBorderLayout.setVgap(10);
            syncPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return syncPanelBorderLayout;
    }

    /**
     * Return the SyncUpButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getSyncUpButton() {
        // Runs syncUpNew through connEtoM7, copying list 1 objects from A to B.
        if (syncUpButton == null) {
            try {
                syncUpButton = new javax.swing.JButton();
                syncUpButton.setName("SyncUpButton");
                syncUpButton.setText("Sync Up (Update Guru B from Guru A)");
                syncUpButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return syncUpButton;
    }

    /**
     * Return the SyncUpButton1 property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getSyncUpButton1() {
        // Runs syncUp through connEtoM26, copying list 2 objects from A to B.
        if (syncUpButton1 == null) {
            try {
                syncUpButton1 = new javax.swing.JButton();
                syncUpButton1.setName("SyncUpButton1");
                syncUpButton1.setText("Sync Up (Update Guru B from Guru A)");
                syncUpButton1.setMargin(new java.awt.Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return syncUpButton1;
    }

    /**
     * @return the fieldSyncUpMsg property value.
     */
    public String getSyncUpMsg() {
        return fieldSyncUpMsg;
    }

    /**
     * @return the fieldViewType property value.
     */
    public int getViewType() {
        return fieldViewType;
    }

    /**
     * Return the ViewTypeGroup property value.
     * 
     * @return javax.swing.ButtonGroup
     */
    private javax.swing.ButtonGroup getViewTypeGroup() {
        if (viewTypeGroup == null) {
            try {
                viewTypeGroup = new javax.swing.ButtonGroup();
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return viewTypeGroup;
    }

    public void guruMgrClosed(GuruMgr gm) {
        // Only logs; no connection is reopened here.
        System.out.println("guru has closed");
    }

    public void guruMgrReconnected(GuruMgr guru) {
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
        // Every connEtoM wrapper and lazy getter sends its Throwable here, so errors show in a
        // dialog and are not rethrown.
        SyncErrorDialog.showMessageDialog(this, exception, "Error Alert", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens the local guru at the guru.local.ip system property, or a built-in default, and fills
     * the address book. Failures are only printed, leaving localGuru null and the combo boxes
     * empty.
     */
    public void initApp() {
        try {
            localGuru = GuruAccess.instance(System.getProperty("guru.local.ip", "192.168.56.22"), "50000");
            fillAddrNames();
        } catch (Exception e) {
            System.out.println("Connection Prob=" + e);
        }
    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        // Registers this panel for every control; the dispatch methods tell sources apart by
        // identity.
        getNewOBJonAList().addListSelectionListener(this);
        getCompareGurusButton().addActionListener(this);
        getConnectGurusButton().addActionListener(this);
        getSyncUpButton().addActionListener(this);
        getNewOBJonAList().addMouseListener(this);
        getJMenuItem1().addActionListener(this);
        getAddressBookComboBox().addItemListener(this);
        getAddressBookComboBox2().addItemListener(this);
        getGuruKeysData1().addPropertyChangeListener(this);
        getCloneButton().addActionListener(this);
        getGuruBrowserSelectionBar1().addPropertyChangeListener(this);
        getNewREVonAList().addListSelectionListener(this);
        getNewREVonAList().addMouseListener(this);
        getSyncUpButton1().addActionListener(this);
        getSyncDownButton().addActionListener(this);
        getNewREVonBList().addMouseListener(this);
        getNewREVonBList().addListSelectionListener(this);
        getJMenuItem11().addActionListener(this);
        getJMenuItem2().addActionListener(this);
        getJMenuItem3().addActionListener(this);
        getJMenuItem111().addActionListener(this);
        getJMenuItem31().addActionListener(this);
        getSwapGurusButton().addActionListener(this);
        getCleanupExpireOnButton().addActionListener(this);
        getJRadioButton4().addItemListener(this);
        getJRadioButton3().addItemListener(this);
        getJRadioButton5().addItemListener(this);
        getJRadioButton6().addItemListener(this);
        this.connPtoP2SetTarget();
        // This call gives guruCursorFlag1 its value, which every compare and sync method uses.
        this.connPtoP3SetTarget();
        this.connPtoP1SetTarget();
    }

    /**
     * Initializes the UI
     */
    private void initialize() {
        try {
            // Builds the layout (address panel north, filter panel east, lists in the center) and
            // wires listeners before the radio buttons are grouped.
            setName("SyncPanel");
            setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
            setLayout(getSyncPanelBorderLayout());
            setAlignmentY(0.0F);
            setAlignmentX(1.0F);
            setSize(987, 650);
            add(getGuruAddrPanel(), "North");
            add(getFilterPanel(), "East");
            add(getMainPanel(), "Center");
            initConnections();
            connEtoM22();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Grouping sits after the try, so it runs even if building the layout failed.
        getButtonGroup1().add(this.getJRadioButton1());
        getButtonGroup1().add(this.getJRadioButton2());
        getViewTypeGroup().add(this.getJRadioButton3());
        getViewTypeGroup().add(this.getJRadioButton4());
        getViewTypeGroup().add(this.getJRadioButton5());
        getViewTypeGroup().add(this.getJRadioButton6());
        // Runs last, after the combo boxes exist, because fillAddrNames sets their models.
        initApp();

    }

    /**
     * Item events fire on deselection as well as selection, so changing a combo box or view button
     * runs its handler for each event; a view change redraws the lists once for each of the two
     * buttons.
     */
    public void itemStateChanged(java.awt.event.ItemEvent e) {
        if (e.getSource() == getAddressBookComboBox())
        {connEtoM15(e);}
        if (e.getSource() == getAddressBookComboBox2())
        {connEtoM16(e);}
        if (e.getSource() == getJRadioButton4())
        {connEtoM45(e);}
        if (e.getSource() == getJRadioButton3())
        {connEtoM46(e);}
        if (e.getSource() == getJRadioButton5())
        {connEtoM47(e);}
        if (e.getSource() == getJRadioButton6())
        {connEtoM48(e);}
    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        try {

            javax.swing.JFrame frame = new javax.swing.JFrame();
            SyncPanel2 aSyncPanel2 = new SyncPanel2();
            frame.setContentPane(aSyncPanel2);
            frame.setSize(aSyncPanel2.getSize());
            // Closing the window ends the process.
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // The frame is shown first so its insets are known, then enlarged by them so the
            // content area keeps the panel's 987 by 650 size.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * A click in any list clears the selection in the other two, so after a click at most one list
     * holds a selected row.
     */
    public void mouseClicked(java.awt.event.MouseEvent e) {
        if (e.getSource() == getNewOBJonAList())
        {connEtoM23(e);}
        if (e.getSource() == getNewREVonAList())
        {connEtoM25(e);}
        if (e.getSource() == getNewOBJonAList())
        {connEtoM32(e);}
        if (e.getSource() == getNewREVonAList())
        {connEtoM33(e);}
        if (e.getSource() == getNewREVonBList())
        {connEtoM34(e);}
        if (e.getSource() == getNewREVonBList())
        {connEtoM35(e);}
    }

    public void mouseEntered(java.awt.event.MouseEvent e) {
    }

    public void mouseExited(java.awt.event.MouseEvent e) {
    }

    public void mousePressed(java.awt.event.MouseEvent e) {
    }

    /**
     * Hands each release event to the popup menu whose items act on that list: list 1 to menu 1,
     * list 2 to menu 2, list 3 to menu 21.
     */
    public void mouseReleased(java.awt.event.MouseEvent e) {
        if (e.getSource() == getNewOBJonAList())
        {connEtoM10(e);}
        if (e.getSource() == getNewREVonBList())
        {connEtoM38(e);}
        if (e.getSource() == getNewREVonAList())
        {connEtoM37(e);}
        if (e.getSource() == getNewREVonBList())
        {connEtoM42(e);}
    }

    /**
     * A change in key data reloads the browser's key list; a new cursor flag on the selection bar
     * is copied into this panel.
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (evt.getSource() == getGuruKeysData1() && (evt.getPropertyName().equals("guruKeysAsList")))
        {connEtoM17(evt);}
        if (evt.getSource() == getGuruBrowserSelectionBar1() && (evt.getPropertyName().equals("guruCursorFlag1This")))
        {connPtoP3SetTarget();}
    }

    public void receiveGuruSystemMessage(ri.core.guru.sm.GuruSystemMessage sm) {
    }

    /**
     * Returns the entries of listb that equal no entry of listc.
     */
    private ArrayList removeAll2(ArrayList listb, ArrayList listc) {
        // With a null argument listb is returned as it is, null included.
        if (listb == null || listc == null) {
            return listb;
        }
        HashMap h = new HashMap();
        int len = listb.size();
        Object val;
        for (int i = 0; i < len; i++) {
            val = listb.get(i);
            // A later equal entry overwrites the earlier one in the map. This is harmless here
            // because only the key's presence is checked below.
            h.put(val, val);
        }

        len = listc.size();
        for (int i = 0; i < len; i++) {
            h.remove(listc.get(i));
        }

        // A second pass over listb keeps its order and its repeats: [a, b, a] minus [b] gives [a,
        // a]. Map lookups keep the work linear in the two sizes. A null entry in listb is dropped,
        // since its stored value is null.
        len = listb.size();
        ArrayList listx = new ArrayList(h.size());
        for (int i = 0; i < len; i++) {
            val = listb.get(i);
            if (h.get(val) != null) {
                listx.add(val);
            }
        }

        return listx;
    }

    /**
     * Drops rows from list 1, 2 or 3 and redraws. Indices must be ascending, as
     * JList.getSelectedIndices returns them: after i removals each later row has moved up i
     * places. Example: rows [2, 5] remove index 2, then index 4, which was row 5.
     */
    public void removeFromList(int[] indices, int listNum) {
        int cnt = indices.length;
        for (int i = 0; i < cnt; i++) {
            switch (listNum) {
                case 1:
                    this.getList1Data().remove(indices[i] - i);
                    // The same index leaves GuruB_RID_List so it stays parallel to list 1 for
                    // syncUpNew.
                    this.GuruB_RID_List.remove(indices[i] - i);
                    break;
                case 2:
                    this.getList2Data().remove(indices[i] - i);
                    break;
                case 3:
                    this.getList3Data().remove(indices[i] - i);
                    break;
            }
        }
        fillLists(getViewType());
    }

    /**
     * Calls objectReclaim on guru A for each selected row, then drops the rows from the list.
     * Indices are read before any removal, so they are used unchanged here. An exception from
     * objectReclaim leaves the earlier rows reclaimed, the list unchanged, and goes to the
     * wrapper's dialog.
     */
    public void removeObject(int[] indices, int listNum) throws ri.core.guru.GuruException {
        getGuruCursorFlag1().setBusyFlagEnable(true);
        Query quid = null;
        int cnt = indices.length;
        for (int i = 0; i < cnt; i++) {
            switch (listNum) {
                case 1:
                    quid = new Query(new String[] { "ri.sys.Cid=" + this.getList1Data().get(indices[i]) }, -1);
                    break;
                case 2:
                    quid = new Query(new String[] { "ri.sys.Cid=" + this.getList2Data().get(indices[i]) }, -1);
                    break;
                case 3:
                    quid = new Query(new String[] { "ri.sys.Cid=" + this.getList3Data().get(indices[i]) }, -1);
                    break;
            }
            this.guruA.objectReclaim(quid);
        }
        // Removal waits until every reclaim has run, since the indices point into the unchanged
        // list.
        removeFromList(indices, listNum);
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    public void ririExitApplication() {
    }

    public void ririUserChanged(java.lang.String cid) {
    }

    public void ririZorderTop() {
        setAppToTop(true);
    }

    /**
     * Sets guru B's address fields from the combo index: 0 is the fixed local default, read-only;
     * 1 (Custom) unlocks both fields and keeps their text; 2 and up read the address book entry
     * whose CID sits at that index of CidList.
     */
    public void setAdd2Info(int num) {
        if (num == 0) {
            getGuruB_TextField().setText("127.0.0.1");
            getGuruBPort().setText("1883");
            getGuruB_TextField().setEditable(false);
            getGuruBPort().setEditable(false);
            getGuruB_TextField().setEnabled(false);
            getGuruBPort().setEnabled(false);
        } else {
            if (num == 1) {
                getGuruB_TextField().setEditable(true);
                getGuruBPort().setEditable(true);
                getGuruB_TextField().setEnabled(true);
                getGuruBPort().setEnabled(true);
            } else {
                // ReadGuruAddress reads that entry through the local guru and supplies ipAddress
                // and port.
                ReadGuruAddress guruAdd = new ReadGuruAddress(CidList.get(num).toString(), this.localGuru);
                getGuruB_TextField().setText(guruAdd.ipAddress);
                getGuruBPort().setText(guruAdd.port);
                getGuruB_TextField().setEditable(false);
                getGuruBPort().setEditable(false);
                getGuruB_TextField().setEnabled(false);
                getGuruBPort().setEnabled(false);
            }
        }
    }

    /**
     * Same scheme as setAdd2Info for guru A, except index 0 takes the address from the
     * guru.local.ip property, as initApp does.
     */
    public void setAddr1Info(int num) {
        if (num == 0) {
            getGuruA_TextField().setText(System.getProperty("guru.local.ip", "192.168.56.22"));
            getGuruAPort().setText("50000");
            getGuruA_TextField().setEditable(false);
            getGuruAPort().setEditable(false);
            getGuruA_TextField().setEnabled(false);
            getGuruAPort().setEnabled(false);
        } else {
            if (num == 1) {
                getGuruA_TextField().setEditable(true);
                getGuruAPort().setEditable(true);
                getGuruA_TextField().setEnabled(true);
                getGuruAPort().setEnabled(true);
            } else {
                ReadGuruAddress guruAdd = new ReadGuruAddress(CidList.get(num).toString(), this.localGuru);
                getGuruA_TextField().setText(guruAdd.ipAddress);
                getGuruAPort().setText(guruAdd.port);
                getGuruA_TextField().setEditable(false);
                getGuruAPort().setEditable(false);
                getGuruA_TextField().setEnabled(false);
                getGuruAPort().setEnabled(false);
            }
        }
    }

    /**
     * Set the appToTop property.
     * 
     * @param appToTop
     *            the appToTop to set
     */
    public void setAppToTop(boolean appToTop) {
        fieldAppToTop = appToTop;
        // The old value passed is always false, so an event goes out only when appToTop is true,
        // even if it already was.
        firePropertyChange("appToTop", new Boolean(false), new Boolean(appToTop));
    }

    /**
     * @param newFieldCidLiist
     *            the fieldCidLiist property value.
     */
    public void setCidLiist(java.util.ArrayList newFieldCidLiist) {
        java.util.ArrayList oldFieldCidLiist = fieldCidLiist;
        fieldCidLiist = newFieldCidLiist;
        firePropertyChange("cidLiist", oldFieldCidLiist, newFieldCidLiist);
    }

    /**
     * @param fieldCloneMsg
     *            the fieldCloneMsg property value.
     */
    public void setCloneMsg(String fieldCloneMsg) {
        this.fieldCloneMsg = fieldCloneMsg;
    }

    /**
     * @param arg1 the guruCursorFlag property value.
     */
    private void setGuruCursorFlag1(GuruCursorFlag arg1) {

        // Does nothing for the same flag; otherwise stores it, pushes it to the selection bar and
        // fires guruCursorFlag1This.
        if ((guruCursorFlag1 != arg1)) {
            try {
                Object oldValue = getGuruCursorFlag1();
                guruCursorFlag1 = arg1;
                connPtoP3SetSource();
                firePropertyChange("guruCursorFlag1This", oldValue, arg1);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }

    /**
     * Sets the guruCursorFlag property of the target object.
     * 
     * @param arg1
     *            the new value.
     * @see #getGuruCursorFlag1This
     */
    public void setGuruCursorFlag1This(GuruCursorFlag arg1) {
        setGuruCursorFlag1(arg1);
    }

    /**
     * @param newFieldList1Data
     *            the fieldList1Data property value.
     */
    public void setList1Data(ArrayList newFieldList1Data) {
        ArrayList oldFieldList1Data = fieldList1Data;
        fieldList1Data = newFieldList1Data;
        firePropertyChange("list1Data", oldFieldList1Data, newFieldList1Data);
    }

    /**
     * @param newFieldList2Data
     *            the fieldList2Data property value.
     */
    public void setList2Data(ArrayList newFieldList2Data) {
        ArrayList oldFieldList2Data = fieldList2Data;
        fieldList2Data = newFieldList2Data;
        firePropertyChange("list2Data", oldFieldList2Data, newFieldList2Data);
    }

    /**
     * @param newFieldList3Data
     *            the fieldList3Data property value.
     */
    public void setList3Data(ArrayList newFieldList3Data) {
        ArrayList oldFieldList3Data = fieldList3Data;
        fieldList3Data = newFieldList3Data;
        firePropertyChange("list3Data", oldFieldList3Data, newFieldList3Data);
    }

    /**
     * @param fieldNumObjectsToSync
     *            the fieldNumObjectsToSync property value.
     */
    public void setNumObjectsToSync(String fieldNumObjectsToSync) {
        this.fieldNumObjectsToSync = fieldNumObjectsToSync;
    }

    /**
     * @param fieldSyncDownsg
     *            the fieldSyncDownsg property value.
     */
    public void setSyncDownsg(String fieldSyncDownsg) {
        this.fieldSyncDownsg = fieldSyncDownsg;
    }

    /**
     * @param fieldSyncUpMsg
     *            the fieldSyncUpMsg property value.
     */
    public void setSyncUpMsg(String fieldSyncUpMsg) {
        this.fieldSyncUpMsg = fieldSyncUpMsg;
    }

    /**
     * @param viewType the fieldViewType property value.
     */
    public void setViewType(int viewType) {
        int oldValue = fieldViewType;
        // fillLists calls this on every redraw; the event fires only when the number changes.
        fieldViewType = viewType;
        firePropertyChange("viewType", new Integer(oldValue), new Integer(viewType));
    }

    private String sortAttribData(List sortList) {
        // Passes the list to MergeSort.sort, ignoring any result, then joins its entries one per
        // line.
        ri.core.container.MergeSort.sort(sortList);
        String tmp = new String();
        for (int i = 0; i < sortList.size(); i++) {
            tmp = tmp + sortList.get(i).toString() + "\n";
        }
        return tmp;
    }

    /**
     * Cleans guru A, then guru B, on the calling thread and logs the total time. Both connections
     * must exist, so connectGurus has to run first.
     */
    public void startExpireOnCleanup() {
        getGuruCursorFlag1().setBusyFlagEnable(true);
        long t1 = System.currentTimeMillis();
        cleanupExpireOn(this.guruA);
        cleanupExpireOn(this.guruB);
        long t2 = System.currentTimeMillis();
        getCompareTextArea().append("ExpireOn Cleanup " + (t2 - t1) + "mSec\n");
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Exchanges the A and B addresses and combo selections, reconnects with swapMode set, then
     * recompares. Text is swapped before the combos so that Custom keeps the swapped text; for
     * other entries the combo handlers write the same addresses again.
     */
    public void swapGurus() {
        this.swapMode = true;
        String tmpAddress = getGuruB_TextField().getText();
        String tmpPort = getGuruBPort().getText();

        getGuruB_TextField().setText(getGuruA_TextField().getText());
        getGuruBPort().setText(getGuruAPort().getText());

        getGuruA_TextField().setText(tmpAddress);
        getGuruAPort().setText(tmpPort);

        int tmpIndex2 = getAddressBookComboBox2().getSelectedIndex();
        int tmpIndex = getAddressBookComboBox().getSelectedIndex();

        // setSelectedIndex fires item events only when the index changes, which reruns setAdd2Info
        // and setAddr1Info.
        getAddressBookComboBox2().setSelectedIndex(tmpIndex);
        getAddressBookComboBox().setSelectedIndex(tmpIndex2);

        this.connectGurus();
        // Reset before compareGurus, so only connectGurus sees swapMode.
        this.swapMode = false;
        this.compareGurus();
    }

    /**
     * This method copies guru B's copy of each object in list 3 onto guru A. It finds the B copy
     * through A's RevisionOf value. An answer other than YES_OPTION does nothing.
     */
    public void syncDown(int answer) {
        KvqList list = null;
        if (answer != JOptionPane.YES_OPTION)
            return;

        getGuruCursorFlag1().setBusyFlagEnable(true);
        Query query = null;
        String tmpQry = null;

        String tmpRID;
        String tmpCID;
        // Size is read once; the list is not changed inside the loop.
        int len = this.getList3Data().size();
        for (int i = 0; i < len; i++) {
            tmpQry = "ri.sys.Cid=" + this.getList3Data().get(i);
            query = new Query(tmpQry, -1);

            List keylist;
            keylist = new QuickList("ri.sys.RevisionOf");
            try {
                list = guruA.keyValuesQuery(query, keylist);
            } catch (Exception e) {
                getCompareTextArea().append(tmpQry + " - " + e + "\n");
                continue;
            }
            // Uses the first map only; A's RevisionOf links the object to its copy on B.
            KeyValMap revOfMap = list.getMap(0);
            tmpRID = revOfMap.getValFor("ri.sys.RevisionOf");

            query = new Query("ri.sys.RevisionOf=" + tmpRID, -1);
            keylist = new QuickList("ri.sys.Cid");

            try {
                list = guruB.keyValuesQuery(query, keylist);
            } catch (Exception e) {
                getCompareTextArea().append(tmpQry + " - " + e + "\n");
                continue;
            }

            revOfMap = list.getMap(0);
            tmpCID = revOfMap.getValFor("ri.sys.Cid");
            // Only a found B CID is copied; the save result goes to the log.
            if (tmpCID != null) {
                System.out.println("cid=" + tmpCID);
                Query quid = new Query(new String[] { "ri.sys.Cid=" + tmpCID }, -1);
                try {
                    byte[][] ba;
                    getCompareTextArea().append("cid=" + tmpCID);
                    // B's retrieved byte arrays are passed straight to A's guruSave.
                    ba = guruB.guruRetrieve(quid);
                    String mbs = guruA.guruSave(ba);
                    getCompareTextArea().append(" save=" + mbs + "\n");
                } catch (Exception e) {
                    getCompareTextArea().append("error saving up=" + e + "\n");
                }
            }
        }

        // Recompares so list 3 shows what is left; in cloneGurus this also prepares the lists for
        // the next step.
        this.compareGurus();
        getGuruCursorFlag1().setBusyFlagClear(true);
    }

    /**
     * Copies guru A's object for each CID in list 2 to guru B, logging each save or error and
     * carrying on, then recompares. Any answer but YES_OPTION does nothing.
     */
    public void syncUp(int answer) {
        if (answer != JOptionPane.YES_OPTION)
            return;

        getGuruCursorFlag1().setBusyFlagEnable(true);
        Query quid;
        byte[][] ba = null;
        int len = this.getList2Data().size();
        for (int i = 0; i < len; i++) {
            quid = new Query(new String[] { "ri.sys.Cid=" + this.getList2Data().get(i) }, -1);
            getCompareTextArea().append("cid=" + this.getList2Data().get(i));
            try {
                ba = guruA.guruRetrieve(quid);
                String mbs = guruB.guruSave(ba);
                getCompareTextArea().append(" save=" + mbs + "\n");
            } catch (Exception e) {
                getCompareTextArea().append("error saving up=" + e + "\n");
            }
        }
        // Cleared before the recompare; compareGurus sets and clears the flag itself.
        getGuruCursorFlag1().setBusyFlagClear(true);
        this.compareGurus();
    }

    /**
     * Copies each object in list 1 from guru A to guru B. When B refuses with the obsoleted error
     * text, B's obsoleted revision with the same RevisionOf is copied onto A instead. Any answer
     * but YES_OPTION does nothing.
     */
    public void syncUpNew(int answer) {
        if (answer != JOptionPane.YES_OPTION)
            return;

        getGuruCursorFlag1().setBusyFlagEnable(true);
        Query quid;
        byte[][] ba;
        String mbs;
        int len = this.getList1Data().size();
        for (int i = 0; i < len; i++) {
            quid = new Query(new String[] { "ri.sys.Cid=" + this.getList1Data().get(i) }, -1);
            getCompareTextArea().append("cid=" + this.getList1Data().get(i));
            try {
                ba = guruA.guruRetrieve(quid);
                mbs = guruB.guruSave(ba);
                getCompareTextArea().append("save=" + mbs + "\n");
            } catch (Exception e) {
                // Only the exact text of e.toString() chooses the obsoleted branch; any other
                // error is just logged.
                System.out.println("in e " + e.toString());
                // object was obsoleted on guru B: copy the obsoleted revision back to guru A
                if (e.toString().compareTo("103,Object obsoleted.") == 0) {
                    // GuruB_RID_List.get(i) must name the same object as list 1 row i; the compare
                    // fills both together and removeFromList trims both.
                    quid = new Query(new String[] { "ri.sys.RevisionOf=" + this.GuruB_RID_List.get(i), "ri.sys.Obsoleted=true" }, -1);
                    try {
                        ba = guruB.guruRetrieve(quid);
                        mbs = guruA.guruSave(ba);
                        getCompareTextArea().append("save=" + mbs + "\n");
                    } catch (Exception e1) {
                        getCompareTextArea().append("error saving up=" + e1 + "\n");
                    }
                } else
                    getCompareTextArea().append("error saving up=" + e + "\n");
            }
        }
        // The recompare refreshes all three lists after the copies.
        getGuruCursorFlag1().setBusyFlagClear(true);
        this.compareGurus();
    }

    /**
     * A selection change in a list opens the attribute dialog for its selected row, with list
     * numbers 1 to 3 as getAttribData expects.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == getNewOBJonAList())
        {connEtoM2(e);}
        if (e.getSource() == getNewREVonAList())
        {connEtoM24(e);}
        if (e.getSource() == getNewREVonBList())
        {connEtoM36(e);}
    }
}
