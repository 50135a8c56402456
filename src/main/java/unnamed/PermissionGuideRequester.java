package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Remembers the permissions that the permission guide has asked for. */
public final class PermissionGuideRequester {
    public static final PermissionGuideRequester INSTANCE = new PermissionGuideRequester();

    public final Set<String> requested = new CopyOnWriteArraySet<>();

    public static PermissionGuideRequester instance() {
        return INSTANCE;
    }

    public void request(String permission) {
        requested.add(permission);
    }
}
