package androidx.camera.core.impl;

public final class UnderscoreJoin {
    /**
     * Joins two labels with an underscore, as the GA category names are built, e.g. ("theme_a",
     * "home") gives "theme_a_home".
     */
    public static String join(String first, String second) {
        return first + "_" + second;
    }
}
