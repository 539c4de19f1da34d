/*
 * Groups the info module's int layout resource identifiers, one static field per layout, for
 * passing wherever Android expects a layout id, such as when inflating. Each value is a literal,
 * so it has to agree with the id the packaged resources give that layout.
 */
package app.infomodule.resources;

public final class LayoutIds {
    public static int info_basket_layout = 2131558680;
    public static int info_basket_list_item = 2131558681;
    public static int infomodule_detail_layout = 2131558682;
    public static int infomodule_list_main = 2131558683;
    public static int infomodule_recommandation_layout = 2131558685;
    public static int infomodule_viewholder_album = 2131558686;
    public static int infomodule_viewholder_article = 2131558687;
    public static int infomodule_viewholder_section = 2131558688;
    public static int infomodule_viewholder_video = 2131558689;
    public static int layout_infomodule_detail_header = 2131558706;
}
