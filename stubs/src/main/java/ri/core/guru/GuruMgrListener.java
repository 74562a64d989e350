/*
 * Stand-in for the Guru object server (not to be had here): what a guru connection tells its
 * listeners.
 */
package ri.core.guru;

import ri.core.guru.sm.GuruSystemMessage;

public interface GuruMgrListener
{
    public void guruMgrClosed(GuruMgr gm);

    public void guruMgrReconnected(GuruMgr guru);

    public void receiveGuruSystemMessage(GuruSystemMessage sm);
}
