/*
 * Maps home-page slot names to label strings from string resources, read through
 * AppContextHolder's global context, which must be set before either call. getSpLabel compares the
 * whole name, "MobileHome_" plus a MobileHomeSpot constant name: the banner, blog and
 * recommended-category slots each get their own label, the theme and hotspot slots share one label
 * per group, and anything else gets the empty-slot label. getOldSpLabel drops everything up to the
 * first underscore, parses the rest as a MobileHomeSpot, and gives each spot it handles its own
 * label.
 */
package mobilehome.labels;

import app.resource.AppContextHolder;

import payment.MobileHomeSpot;

import res.Strings;

public final class SpLabels {

    /**
     * 動態取得新版 sp label.
     */
    public static String getSpLabel(String slotName) {
        // equals is called on the built constant, so a null slotName does not throw and falls
        // through to the empty-slot label. Example: "MobileHome_SpBanner" matches here.
        if (("MobileHome_" + MobileHomeSpot.SpBanner.name()).equals(slotName)) {
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_banner);
        } else if (("MobileHome_" + MobileHomeSpot.SpThemeAAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeBAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeCAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeDAd.name()).equals(slotName)) {
            // Theme ad slots A to D all share this one label.
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_theme_ad);
        } else if (("MobileHome_" + MobileHomeSpot.SpThemeAPd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeBPd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeCPd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpThemeDPd.name()).equals(slotName)) {
            // Theme pd slots A to D share one label, kept apart from the theme ad slots above.
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_theme_pd);
        } else if (("MobileHome_" + MobileHomeSpot.SpHotSpotAAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotBAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotEAd.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotFAd.name()).equals(slotName)) {
            // The hotspot groups use slots A, B, E and F; the ad and text variants get separate
            // labels.
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_hotspot_ad);
        } else if (("MobileHome_" + MobileHomeSpot.SpHotSpotAText.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotBText.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotEText.name()).equals(slotName)
                || ("MobileHome_" + MobileHomeSpot.SpHotSpotFText.name()).equals(slotName)) {
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_hotspot_text);
        } else if (("MobileHome_" + MobileHomeSpot.SpBlogOfficial.name()).equals(slotName)) {
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_blog_official);
        } else if (("MobileHome_" + MobileHomeSpot.SpRcmdCatOfficial.name()).equals(slotName)) {
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_rcmd_cat_official);
        } else {
            // Reached for null, for an unlisted spot, or for a different prefix such as
            // "Other_SpBanner".
            return AppContextHolder.context.getResources().getString(Strings.ga_label_sp_empty);
        }
    }

    /**
     * 取得舊版 label.
     */
    public static String getOldSpLabel(String slotName) {
        // Stays empty for a MobileHomeSpot constant that the switch does not handle.
        String labelValue = "";
        // "MobileHome_SpThemeAAd" becomes "SpThemeAAd". The prefix itself is not checked, and with
        // no underscore indexOf gives -1, so the whole string is parsed. valueOf throws
        // IllegalArgumentException for a name that is not a constant, and a null slotName throws
        // before the parse.
        MobileHomeSpot spot = MobileHomeSpot.valueOf(slotName.substring(slotName.indexOf("_") + 1));
        switch (spot) {
            case SpThemeAAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_a_ad);
                break;
            case SpThemeBAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_b_ad);
                break;
            case SpThemeCAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_c_ad);
                break;
            case SpThemeDAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_d_ad);
                break;
            case SpThemeAPd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_a_pd);
                break;
            case SpThemeBPd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_b_pd);
                break;
            case SpThemeCPd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_c_pd);
                break;
            case SpThemeDPd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_sp_theme_d_pd);
                break;
            case SpHotSpotAAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_a_ad);
                break;
            case SpHotSpotBAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_b_ad);
                break;
            // The E and F hotspot spots read the c and d resources here, while A and B read a and
            // b.
            case SpHotSpotEAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_c_ad);
                break;
            case SpHotSpotFAd:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_d_ad);
                break;
            case SpHotSpotAText:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_a_text);
                break;
            case SpHotSpotBText:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_b_text);
                break;
            // The text spots follow the same E-to-c and F-to-d pairing as the ad spots.
            case SpHotSpotEText:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_c_text);
                break;
            case SpHotSpotFText:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_hotspot_d_text);
                break;
            case SpBlogOfficial:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_blog_official);
                break;
            case SpRcmdCatOfficial:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_rcmd_official);
                break;
            // Unlike getSpLabel, the banner here is matched inside the same switch as every other
            // spot.
            case SpBanner:
                labelValue = AppContextHolder.context.getResources().getString(Strings.fa_old_banner);
                break;
        }
        return labelValue;
    }
}
