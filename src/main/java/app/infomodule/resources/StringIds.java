/*
 * Groups the info module's int string resource identifiers, one static field each, for passing
 * wherever Android expects a string id. Each value is a literal and has to agree with the packaged
 * resources.
 */
package app.infomodule.resources;

public final class StringIds {
    public static int info_detail_basket_switch_text = 2131887826;
    public static int infomodule_album = 2131887827;
    public static int infomodule_article = 2131887829;
    public static int infomodule_detail_outdateMessage = 2131887831;
    public static int infomodule_detail_related_products = 2131887832;
    public static int infomodule_recommandation = 2131887833;
    public static int infomodule_update_date = 2131887836;
    public static int infomodule_video = 2131887837;
    public static int video_error = 2131889933;
}
