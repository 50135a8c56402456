/*
 * Holds a fixed value of type T; each subclass works out its AdType from a ModuleDescriptor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ConstantValue<T> {
    public final T value;

    public ConstantValue(T value) {
        this.value = value;
    }

    @NotNull
    public abstract AdType getType(@NotNull ModuleDescriptor module);
}
