package androidx.camera.core.impl;

public final class b_2 {
    /**
     * Joins two labels with an underscore, as the GA category names are built, e.g. ("theme_a",
     * "home") gives "theme_a_home".
     */
    public static String a(String first, String second) {
        return first + "_" + second;
    }
}
