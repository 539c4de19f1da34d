package payment;

/**
 * The mobile home page's ad and content slots; a slot is named "MobileHome_" + the constant's name
 * (mobilehome.labels.SpLabels maps a slot name to its analytics label).
 */
public enum MobileHomeSpot {
    SpBanner,
    SpThemeAAd,
    SpThemeBAd,
    SpThemeCAd,
    SpThemeDAd,
    SpThemeAPd,
    SpThemeBPd,
    SpThemeCPd,
    SpThemeDPd,
    SpHotSpotAAd,
    SpHotSpotBAd,
    SpHotSpotEAd,
    SpHotSpotFAd,
    SpHotSpotAText,
    SpHotSpotBText,
    SpHotSpotEText,
    SpHotSpotFText,
    SpBlogOfficial,
    SpRcmdCatOfficial
}
