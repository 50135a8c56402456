/*
 * Checks a type's classifier against Kotlin built-in names. A type with no classifier is
 * unresolved, and a type with one is compared by fully qualified name.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class BuiltInTypes {
    public static final List<String> PRIMITIVE_NAMES = Arrays.asList("kotlin.Boolean", "kotlin.Char",
            "kotlin.Byte", "kotlin.Short", "kotlin.Int", "kotlin.Float", "kotlin.Long", "kotlin.Double");

    public static boolean isUnresolved(AdType type) {
        return type.getConstructor().getClassifier() == null;
    }

    /** The primitive kind of a built-in classifier, or null for any other classifier. */
    public static String builtInKindOf(ClassifierDescriptor classifier) {
        String name = classifier.getFqName();
        // For "kotlin.Int", indexOf('.') is 6, so substring(7) gives "Int". Names outside the
        // list, such as "kotlin.String", give null.
        return PRIMITIVE_NAMES.contains(name) ? name.substring(name.indexOf('.') + 1) : null;
    }

    public static boolean isConstructedFrom(AdType type, String fqName) {
        ClassifierDescriptor classifier = type.getConstructor().getClassifier();
        // A missing classifier never matches, whatever fqName is.
        return classifier != null && classifier.getFqName().equals(fqName);
    }
}
