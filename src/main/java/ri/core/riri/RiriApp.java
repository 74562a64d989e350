package ri.core.riri;

/**
 * An application part that its host starts, tells of user changes, raises and ends.
 */
public interface RiriApp
{
    public void initApp();

    public void ririExitApplication();

    /**
     * The host passes a CID when it tells of a user change.
     */
    public void ririUserChanged(String cid);

    public void ririZorderTop();
}
