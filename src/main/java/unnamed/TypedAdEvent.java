/*
 * An AdEventSource that also exposes its AdType, and both getters return non-null values.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedAdEvent extends AdEventSource {
    @NotNull
    AdType getType();

    @Override
    @NotNull
    AdEvent getEventSource();
}
