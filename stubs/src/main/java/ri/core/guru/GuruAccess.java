/*
 * Stand-in for the Guru object server (not to be had here): connects to an in-process guru
 * whose objects are read once from the file <ip>_<port>.txt in the folder that the system
 * property guru.dir names (default stubs/gurus), and then kept in memory.
 */
package ri.core.guru;

import java.io.File;
import java.util.HashMap;

public class GuruAccess
{
    private static HashMap gurus = new HashMap();

    /**
     * @return the guru at that address; later calls for the same file give the same GuruMgr
     * @throws GuruException when there is no guru file, as a refused connection would
     */
    public static synchronized GuruMgr instance(String ip, String port) throws GuruException
    {
        File file = new File(System.getProperty("guru.dir", "stubs/gurus"), ip + "_" + port + ".txt");
        String key = file.getAbsolutePath();
        GuruMgr guru = (GuruMgr) gurus.get(key);
        if (guru == null)
        {
            if (!file.isFile())
                throw new GuruException(100, "Connection refused: " + ip + ":" + port);
            guru = new GuruMgr(ip, port, file);
            gurus.put(key, guru);
        }
        return guru;
    }
}
