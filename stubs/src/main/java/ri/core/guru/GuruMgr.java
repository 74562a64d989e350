/*
 * Stand-in for the Guru object server (not to be had here): one guru, its objects held in
 * memory as ordered key=value attributes, read once from a guru file (see GuruAccess).
 */
package ri.core.guru;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ri.core.container.KeyValMap;

public class GuruMgr
{
    private String ip;
    private String port;
    private ArrayList objects = new ArrayList();
    private String guruScope = null;
    private boolean superUserMode = false;

    GuruMgr(String ip, String port, File file) throws GuruException
    {
        this.ip = ip;
        this.port = port;
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            ArrayList lines = new ArrayList();
            String line;
            while ((line = in.readLine()) != null)
            {
                if (line.trim().length() == 0)
                {
                    if (lines.size() > 0)
                        objects.add(toObject((String[]) lines.toArray(new String[0])));
                    lines = new ArrayList();
                }
                else
                    lines.add(line);
            }
            if (lines.size() > 0)
                objects.add(toObject((String[]) lines.toArray(new String[0])));
            in.close();
        }
        catch (java.io.IOException e)
        {
            throw new GuruException(100, "Cannot read " + file + ": " + e.getMessage());
        }
    }

    private static Map toObject(String[] lines)
    {
        Map obj = new LinkedHashMap();
        for (int i = 0; i < lines.length; i++)
        {
            int eq = lines[i].indexOf('=');
            if (eq > 0)
                obj.put(lines[i].substring(0, eq), lines[i].substring(eq + 1));
        }
        return obj;
    }

    private Map firstMatch(Query query) throws GuruException
    {
        for (int i = 0; i < objects.size(); i++)
        {
            Map obj = (Map) objects.get(i);
            if (query.matches(obj))
                return obj;
        }
        throw new GuruException(101, "Object not found.");
    }

    private static List asLines(Map obj)
    {
        ArrayList list = new ArrayList();
        for (Iterator it = obj.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            list.add(e.getKey() + "=" + e.getValue());
        }
        return list;
    }

    private boolean isExpired(Map obj)
    {
        String expireOn = (String) obj.get("ri.sys.ExpireOn");
        if (expireOn == null)
            return false;
        try
        {
            return Long.parseLong(expireOn, 36) <= Long.parseLong(getGuruTime());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    public synchronized KvqList keyValuesQuery(Query query, List keys) throws GuruException
    {
        KvqList list = new KvqList();
        for (int i = 0; i < objects.size(); i++)
        {
            Map obj = (Map) objects.get(i);
            if (!query.matches(obj))
                continue;
            KeyValMap map = new KeyValMap();
            for (int k = 0; k < keys.size(); k++)
                if (obj.containsKey(keys.get(k)))
                    map.put(keys.get(k), obj.get(keys.get(k)));
            list.add(map);
        }
        return list;
    }

    /**
     * @return the first matching object, one byte[] per key=value line; an expired object is
     *         removed instead, and the exception says so
     */
    public synchronized byte[][] guruRetrieve(Query query) throws GuruException
    {
        Map obj = firstMatch(query);
        if (isExpired(obj))
        {
            objects.remove(obj);
            throw new GuruException(104, "Object expired.");
        }
        List lines = asLines(obj);
        byte[][] ba = new byte[lines.size()][];
        for (int i = 0; i < ba.length; i++)
            ba[i] = lines.get(i).toString().getBytes(StandardCharsets.UTF_8);
        return ba;
    }

    public byte[][] objRetrieve(Query query) throws GuruException
    {
        return guruRetrieve(query);
    }

    /**
     * Stores the object in place of a stored one with the same RevisionOf, and returns its CID.
     */
    public synchronized String guruSave(byte[][] ba) throws GuruException
    {
        String[] lines = new String[ba.length];
        for (int i = 0; i < ba.length; i++)
            lines[i] = new String(ba[i], StandardCharsets.UTF_8);
        Map obj = toObject(lines);
        Object revOf = obj.get("ri.sys.RevisionOf");
        for (int i = 0; i < objects.size(); i++)
        {
            Map old = (Map) objects.get(i);
            if (revOf != null && revOf.equals(old.get("ri.sys.RevisionOf")))
            {
                if ("true".equals(old.get("ri.sys.Obsoleted")) && !"true".equals(obj.get("ri.sys.Obsoleted")))
                    throw new GuruException(103, "Object obsoleted.");
                objects.remove(i--);
            }
        }
        objects.add(obj);
        return (String) obj.get("ri.sys.Cid");
    }

    public synchronized void objectReclaim(Query query) throws GuruException
    {
        for (int i = 0; i < objects.size(); i++)
            if (query.matches((Map) objects.get(i)))
                objects.remove(i--);
    }

    public synchronized List attributesForObjectAsList(Query query) throws GuruException
    {
        return asLines(firstMatch(query));
    }

    public GuruPayload attributesForObjectAsPayload(Query query) throws GuruException
    {
        return new GuruPayload(attributesForObjectAsList(query));
    }

    /**
     * @return the guru's clock, seconds since 1970, as a decimal string
     */
    public String getGuruTime()
    {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public String getIpAndPortAsString()
    {
        return ip + ":" + port;
    }

    public String getId()
    {
        return ip + "_" + port;
    }

    public void setGuruScope(String scope)
    {
        guruScope = scope;
    }

    public void setSuperUserMode(boolean b)
    {
        superUserMode = b;
    }
}
