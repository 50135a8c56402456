/*
 * A constant whose value is a list of other constants. Its type is not stored; getType computes it
 * for a module through the computeType function passed in at construction. On every path getType
 * returns that computed type unchanged, and the unresolved, built-in-kind and name checks only
 * decide which return statement is reached.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConstantListValue extends ConstantValue<List<? extends ConstantValue<?>>> {

    /**
     * Kept exactly as passed, after the cast. It is invoked again on each getType call and its
     * result is not cached.
     */
    @NotNull
    public final Function1<ModuleDescriptor, AdType> computeType;

    public ConstantListValue(@NotNull List<? extends ConstantValue<?>> value, @NotNull Function1<? super ModuleDescriptor, ? extends AdType> computeType) {
        super(value);
        KotlinIntrinsics.checkNotNullParameter(value, "value");
        KotlinIntrinsics.checkNotNullParameter(computeType, "computeType");
        this.computeType = (Function1<ModuleDescriptor, AdType>) computeType;
    }

    @Override // unnamed.ConstantValue
    @NotNull
    public AdType getType(@NotNull ModuleDescriptor module) {
        boolean hasBuiltInKind;
        KotlinIntrinsics.checkNotNullParameter(module, "module");
        // The module is handed straight to computeType. Whatever type it yields is the result,
        // including an unresolved one.
        AdType type = this.computeType.invoke(module);
        if (BuiltInTypes.isUnresolved(type)) {
            return type;
        }
        // A null classifier counts as having no built-in kind, so execution falls through to the
        // name checks.
        ClassifierDescriptor classifier = type.getConstructor().getClassifier();
        if (classifier != null && BuiltInTypes.builtInKindOf(classifier) != null) {
            hasBuiltInKind = true;
        } else {
            hasBuiltInKind = false;
        }
        if (hasBuiltInKind) {
            return type;
        }
        // The checks only run for their calls; the computed type is returned either way.
        if (!BuiltInTypes.isConstructedFrom(type, BuiltInNames.NameTable.firstExcludedName.asName())
                && !BuiltInTypes.isConstructedFrom(type, BuiltInNames.NameTable.secondExcludedName.asName())
                && !BuiltInTypes.isConstructedFrom(type, BuiltInNames.NameTable.thirdExcludedName.asName())
                && BuiltInTypes.isConstructedFrom(type, BuiltInNames.NameTable.requiredName.asName())) {
            return type;
        }
        return type;
    }
}
