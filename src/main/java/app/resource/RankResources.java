/*
 * Holds one integer ID in a single public static, non-final field.
 */
package app.resource;

public final class RankResources {
    public static int rank_icons = 2130903046;
}
