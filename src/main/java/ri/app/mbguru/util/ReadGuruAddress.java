/*
 * Looks up one object by CID and keeps its ri.sys.IpAddress and ri.sys.Port in public fields.
 */
package ri.app.mbguru.util;

import ri.core.container.KeyValMap;
import ri.core.container.QuickList;
import ri.core.guru.GuruMgr;
import ri.core.guru.Query;

/**
 * Reads the address of a RiGuruAddress object from a guru.
 */
public class ReadGuruAddress
{
    public String ipAddress = null;
    public String port = null;

    public ReadGuruAddress(String cid, GuruMgr guru)
    {
        try
        {
            // Any exception is printed and leaves both fields null, and a key missing from the map
            // also gives null, so callers must check both fields.
            KeyValMap m = guru.keyValuesQuery(new Query("ri.sys.Cid=" + cid, 0), new QuickList("ri.sys.IpAddress,ri.sys.Port")).getMap(0);
            ipAddress = m.getValFor("ri.sys.IpAddress");
            port = m.getValFor("ri.sys.Port");
        }
        catch (Exception e)
        {
            System.out.println("address " + cid + " error=" + e);
        }
    }
}
