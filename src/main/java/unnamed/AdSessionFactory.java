package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the open ad sessions by id, so that an ad's page finds its session. */
public final class AdSessionFactory {
    public static final AdSessionFactory INSTANCE = new AdSessionFactory();

    public final Map<String, AdSession> sessions = new ConcurrentHashMap<>();

    public static AdSessionFactory getInstance() {
        return INSTANCE;
    }

    public AdSession createSession(String id, AdInteractionListener listener) {
        AdSession session = new AdSession(id, listener);
        sessions.put(session.id, session);
        return session;
    }

    public Object findSession(String id) {
        return id == null ? null : sessions.get(id);
    }
}
