/*
 * Names a classifier by its fully qualified name, as BuiltInTypes reads it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ClassifierDescriptor {
    @NotNull
    String getFqName();
}
