/*
 * Collects the attribute keys held by a guru's objects into a sorted list with no duplicates, then
 * tells listeners of the change. setGuruMod queries the CIDs, reads each object's attribute lines
 * and keeps the text before the first '=' of each line.
 */
package ri.app.mbguru.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import ri.core.container.QuickList;
import ri.core.guru.GuruException;
import ri.core.guru.GuruMgr;
import ri.core.guru.KvqList;
import ri.core.guru.Query;

/**
 * The keys that a guru's objects hold, sorted, each once.
 */
public class GuruKeysData
{
    private PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
    private ArrayList fieldGuruKeysAsList = new ArrayList();

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChange.addPropertyChangeListener(listener);
    }

    public ArrayList getGuruKeysAsList()
    {
        return fieldGuruKeysAsList;
    }

    public void setGuruMod(GuruMgr guru) throws GuruException
    {
        TreeSet keys = new TreeSet();
        // Only ri.sys.Cid is asked for, since the CID is all the next query needs to fetch one
        // object's attributes.
        KvqList cids = guru.keyValuesQuery(new Query("ri.sys.Cid=", 0), new QuickList("ri.sys.Cid"));
        for (int i = 0; i < cids.size(); i++)
        {
            List attribs = guru.attributesForObjectAsList(new Query("ri.sys.Cid=" + cids.getMap(i).getValFor("ri.sys.Cid"), 0));
            for (int j = 0; j < attribs.size(); j++)
            {
                String line = attribs.get(j).toString();
                int eq = line.indexOf('=');
                // eq > 0 skips lines with no '=' (indexOf gives -1) and lines that begin with '=',
                // so an empty key is never added; for "a=b=c" the key is "a".
                if (eq > 0)
                    keys.add(line.substring(0, eq));
            }
        }
        ArrayList oldValue = fieldGuruKeysAsList;
        // A new list replaces the old one instead of the old one being refilled, so the event
        // carries two distinct lists and anyone holding the old list keeps it unchanged.
        fieldGuruKeysAsList = new ArrayList(keys);
        propertyChange.firePropertyChange("guruKeysAsList", oldValue, fieldGuruKeysAsList);
    }
}
