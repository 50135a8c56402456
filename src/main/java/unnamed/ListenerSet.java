/*
 * Keeps a list of listeners and a set of events keyed by id. dispatch looks up the event for an id
 * and, if one exists, invokes it on each listener in list order; an unknown id does nothing.
 */
package unnamed;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends the event registered under an id to every listener. */
public final class ListenerSet {
    public interface Event {
        void invoke(Object listener);
    }

    /**
     * The copy-on-write list lets listeners be added or removed while dispatch is iterating, and
     * each iteration sees the list as it was when it started.
     */
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final SparseArray<Event> events = new SparseArray<>();

    public void dispatch(int eventId) {
        Event event = events.get(eventId);
        if (event != null) {
            for (Object listener : listeners) {
                event.invoke(listener);
            }
        }
    }
}
