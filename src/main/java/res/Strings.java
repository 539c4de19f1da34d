/*
 * Gives each home-page slot label a field in res.Strings holding the number
 * app.resources.StringIds gives the same name. The copies are taken once, when the class is first
 * initialised.
 */
package res;

import app.resources.StringIds;

/**
 * The analytics label strings of the home page's slots (mobilehome.labels.SpLabels), as
 * app.resources.StringIds numbers them.
 */
public final class Strings {
    /**
     * The fa_old_ fields number each slot separately. Hotspots a to d each have an ad and a text
     * id, and themes a to d each have an ad and a pd id, alongside the banner, blog and rcmd
     * entries.
     */
    public static int fa_old_banner = StringIds.fa_old_banner;
    public static int fa_old_blog_official = StringIds.fa_old_blog_official;
    public static int fa_old_hotspot_a_ad = StringIds.fa_old_hotspot_a_ad;
    public static int fa_old_hotspot_a_text = StringIds.fa_old_hotspot_a_text;
    public static int fa_old_hotspot_b_ad = StringIds.fa_old_hotspot_b_ad;
    public static int fa_old_hotspot_b_text = StringIds.fa_old_hotspot_b_text;
    public static int fa_old_hotspot_c_ad = StringIds.fa_old_hotspot_c_ad;
    public static int fa_old_hotspot_c_text = StringIds.fa_old_hotspot_c_text;
    public static int fa_old_hotspot_d_ad = StringIds.fa_old_hotspot_d_ad;
    public static int fa_old_hotspot_d_text = StringIds.fa_old_hotspot_d_text;
    public static int fa_old_rcmd_official = StringIds.fa_old_rcmd_official;
    public static int fa_old_sp_theme_a_ad = StringIds.fa_old_sp_theme_a_ad;
    public static int fa_old_sp_theme_a_pd = StringIds.fa_old_sp_theme_a_pd;
    public static int fa_old_sp_theme_b_ad = StringIds.fa_old_sp_theme_b_ad;
    public static int fa_old_sp_theme_b_pd = StringIds.fa_old_sp_theme_b_pd;
    public static int fa_old_sp_theme_c_ad = StringIds.fa_old_sp_theme_c_ad;
    public static int fa_old_sp_theme_c_pd = StringIds.fa_old_sp_theme_c_pd;
    public static int fa_old_sp_theme_d_ad = StringIds.fa_old_sp_theme_d_ad;
    public static int fa_old_sp_theme_d_pd = StringIds.fa_old_sp_theme_d_pd;
    /**
     * The ga_label_sp_ fields drop the slot letter and have one field per kind. ga_label_sp_empty
     * has no fa_old_ match, and rcmd_cat_official here pairs with rcmd_official above.
     */
    public static int ga_label_sp_banner = StringIds.ga_label_sp_banner;
    public static int ga_label_sp_blog_official = StringIds.ga_label_sp_blog_official;
    public static int ga_label_sp_empty = StringIds.ga_label_sp_empty;
    public static int ga_label_sp_hotspot_ad = StringIds.ga_label_sp_hotspot_ad;
    public static int ga_label_sp_hotspot_text = StringIds.ga_label_sp_hotspot_text;
    public static int ga_label_sp_rcmd_cat_official = StringIds.ga_label_sp_rcmd_cat_official;
    public static int ga_label_sp_theme_ad = StringIds.ga_label_sp_theme_ad;
    /**
     * Each field is non-final, so Java reads it at run time instead of inlining it as a constant.
     */
    public static int ga_label_sp_theme_pd = StringIds.ga_label_sp_theme_pd;
}
