/*
 * A type whose constructor may have no classifier; BuiltInTypes treats that type as unresolved.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdType {
    @NotNull
    Constructor getConstructor();

    interface Constructor {
        @Nullable
        ClassifierDescriptor getClassifier();
    }
}
