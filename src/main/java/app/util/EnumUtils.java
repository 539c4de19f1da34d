/*
 * Returns the first value whose toString matches name ignoring case, or null when name is null or
 * nothing matches. Both sides are lowercased, so "MALL" matches Mall.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnumUtils {
    @Nullable
    public static <T> T findEnumByName(@Nullable String name, @NonNull T[] values) {
        if (name == null) {
            return null;
        }
        for (T v : values) {
            if (v.toString().toLowerCase().equals(name.toLowerCase())) {
                return v;
            }
        }
        return null;
    }
}
