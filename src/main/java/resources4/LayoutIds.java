/*
 * Holds a single mutable static int, ayp_youtube_player, set to 2131820544.
 */
package resources4;

public final class LayoutIds {
    public static int ayp_youtube_player = 2131820544;
}
