package ri.app.mbguru;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The busy flag that the sync window and its parts share. Every set fires, even when the value
 * is the same, so each call turns the window's cursor.
 */
public class GuruCursorFlag
{
    /**
     * Every flag shares this support; listeners are told in the order they were added.
     */
    private PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChange.addPropertyChangeListener(listener);
    }

    public void setBusyFlagEnable(boolean busyFlagEnable)
    {
        // The old value is null, so the event is never dropped as unchanged: setting true twice
        // fires twice.
        propertyChange.firePropertyChange("busyFlagEnable", null, Boolean.valueOf(busyFlagEnable));
    }

    public void setBusyFlagClear(boolean busyFlagClear)
    {
        propertyChange.firePropertyChange("busyFlagClear", null, Boolean.valueOf(busyFlagClear));
    }
}
