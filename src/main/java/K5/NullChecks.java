package K5;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameter null check handed on to Kotlin's Intrinsics.
 */
public final class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        // A null value throws NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }
}
