/*
 * Exposes the AdEvent that an object stands for, declared non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdEventSource {
    @NotNull
    AdEvent getEventSource();
}
