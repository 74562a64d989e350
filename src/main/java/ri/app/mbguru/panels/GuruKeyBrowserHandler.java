package ri.app.mbguru.panels;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ri.core.container.QuickList;
import ri.core.guru.GuruMgr;
import ri.core.guru.KvqList;
import ri.core.guru.Query;

/**
 * Browses a guru's keys and their values, and gives the query for the key and value picked.
 */
public class GuruKeyBrowserHandler implements ListSelectionListener
{
    private GuruMgr guruMod = null;
    private List fieldGuruKeys = new ArrayList();
    private JList keyList = null;
    private JList valueList = null;

    /**
     * Return the KeyList property value.
     * @return javax.swing.JList
     */
    public JList getKeyList()
    {
        // Made once; the handler listens on it, so picking a key fills the value list.
        if (keyList == null)
        {
            keyList = new JList();
            keyList.setName("KeyList");
            keyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            keyList.addListSelectionListener(this);
        }
        return keyList;
    }

    /**
     * Return the ValueList property value.
     * @return javax.swing.JList
     */
    public JList getValueList()
    {
        if (valueList == null)
        {
            valueList = new JList();
            valueList.setName("ValueList");
            // No listener here: picking a value only changes what getCurrentQuery returns.
            valueList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        return valueList;
    }

    public void setGuruMod(GuruMgr guru)
    {
        guruMod = guru;
    }

    public void setGuruKeys(List keys)
    {
        // The list is kept as given, not copied; loadGuruKeysFor1 reads it later.
        fieldGuruKeys = keys;
    }

    public void loadGuruKeysFor1()
    {
        getKeyList().setListData(fieldGuruKeys.toArray());
        // The value list is emptied because no key is picked once the keys are reloaded.
        getValueList().setListData(new Object[0]);
    }

    /**
     * @return key=value for the key and value picked, key= for a key alone, ri.sys.Cid= when
     *         nothing is picked
     */
    public String getCurrentQuery()
    {
        Object key = getKeyList().getSelectedValue();
        Object value = getValueList().getSelectedValue();
        // With no key, the CID query with an empty value is returned.
        if (key == null)
            return "ri.sys.Cid=";
        // Example: key ri.sys.ObjClass with value Document gives ri.sys.ObjClass=Document; with no
        // value, ri.sys.ObjClass=.
        return key + "=" + (value == null ? "" : value);
    }

    /**
     * Picking a key lists the values that the key has on the guru.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips the interim events of a drag; before a guru is set, the value list is left as it
        // was.
        if (e.getValueIsAdjusting() || guruMod == null)
            return;
        Object key = getKeyList().getSelectedValue();
        // The TreeSet sorts the values and lists a value that many objects share once.
        TreeSet values = new TreeSet();
        try
        {
            if (key != null)
            {
                // Asks only for the picked key's value on each object that the key= query finds.
                KvqList list = guruMod.keyValuesQuery(new Query(key + "=", 0), new QuickList(key.toString()));
                for (int i = 0; i < list.size(); i++)
                    values.add(list.getMap(i).getValFor(key.toString()));
            }
        }
        catch (Exception ex)
        {
            // A failed query is only printed; the list then shows whatever was gathered before,
            // possibly nothing.
            System.out.println("key values error=" + ex);
        }
        // Also runs when the key is unpicked, which empties the value list.
        getValueList().setListData(values.toArray());
    }
}
