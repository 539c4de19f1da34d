/*
 * Groups int view identifiers for the info module's layouts, one static field per view, for
 * passing to findViewById and similar lookups. The fields are literal values in plain static ints
 * rather than compile-time constants, so each is read at run time where it is used. Each one must
 * match the id that the packaged layouts give the view.
 */
package app.infomodule.resources;

public final class ViewIds {
    public static int card_view = 2131362169;
    /**
     * Entries from here through info_detail_basket_layout carry the info_basket_ naming, but each
     * is still just an id that means something only inside a layout that declares it.
     */
    public static int info_basket_item_recycler_view = 2131363115;
    public static int info_basket_line = 2131363116;
    public static int info_basket_list_item_pic = 2131363117;
    public static int info_basket_list_item_price = 2131363118;
    public static int info_basket_list_item_suggest_price = 2131363119;
    public static int info_basket_list_item_text = 2131363120;
    public static int info_basket_recycler_view_layout = 2131363121;
    public static int info_basket_root_layout = 2131363122;
    public static int info_basket_switch_layout = 2131363123;
    public static int info_basket_switch_pic = 2131363124;
    public static int info_basket_switch_text = 2131363125;
    public static int info_detail_basket_layout = 2131363126;
    public static int info_module_empty_img = 2131363127;
    public static int info_module_recyclerview = 2131363128;
    /**
     * The infomodule_detail_ entries are looked up like the others, and findViewById returns null
     * for any of them on a view tree that lacks that id.
     */
    public static int infomodule_article_detail_main_pic_img = 2131363129;
    public static int infomodule_detail_album_indicator = 2131363130;
    public static int infomodule_detail_album_layout = 2131363131;
    public static int infomodule_detail_album_pager_layout = 2131363132;
    public static int infomodule_detail_album_viewpager = 2131363133;
    public static int infomodule_detail_content_webview = 2131363134;
    public static int infomodule_detail_post_date_txt = 2131363135;
    public static int infomodule_detail_progressbar = 2131363136;
    public static int infomodule_detail_recyclerview = 2131363137;
    public static int infomodule_detail_related_products = 2131363138;
    public static int infomodule_detail_subtitle_txt = 2131363139;
    public static int infomodule_detail_title_layout = 2131363140;
    public static int infomodule_detail_title_txt = 2131363141;
    public static int infomodule_detail_youtube_group = 2131363142;
    public static int infomodule_detail_youtube_icon = 2131363143;
    public static int infomodule_detail_youtube_thumbnail = 2131363144;
    public static int infomodule_recommandation_empty_img = 2131363145;
    public static int infomodule_recommandation_recyclerview = 2131363146;
}
