/*
 * Holds named int values as public static fields, listed in name order with values rising in the
 * same order, from 2131099746 for black_100 to 2131100604 for white. None is final, so they are
 * not compile-time constants, and any assignment changes the value for every reader.
 */
package app.wallet.ui;

public final class ColorResources {
    public static int black_100 = 2131099746;
    public static int black_200 = 2131099747;
    public static int black_300 = 2131099748;
    public static int black_400 = 2131099749;
    public static int black_500 = 2131099750;
    public static int black_600 = 2131099751;
    public static int black_700 = 2131099752;
    public static int black_800 = 2131099753;
    public static int black_900 = 2131099754;
    public static int blue_100 = 2131099755;
    public static int blue_400 = 2131099756;
    public static int blue_500 = 2131099757;
    public static int default_blue = 2131099877;
    public static int green_500 = 2131099993;
    public static int neutral = 2131100497;
    public static int orange_500 = 2131100506;
    public static int red_500 = 2131100526;
    public static int separator = 2131100541;
    public static int switch_activated = 2131100563;
    public static int transparent = 2131100587;
    public static int white = 2131100604;
}
