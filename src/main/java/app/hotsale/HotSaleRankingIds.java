/*
 * Groups integer identifiers named for the hot sale ranking background, rank text, rank image,
 * container, product card and top text.
 */
package app.hotsale;

public final class HotSaleRankingIds {
    public static int bg_common_rank = 2131362055;
    public static int hot_sale_item_ranking_text = 2131362988;
    public static int hot_sale_rank_img = 2131362989;

    public static int hot_sale_ranking_container = 2131362990;

    public static int hot_sale_ranking_product_card = 2131362991;

    public static int hot_sale_top_txt = 2131362993;
}
