/*
 * Groups three integer identifiers named for ranking titles and top text.
 */
package app.hotsale;

public final class HotSaleRankingStringIds {
    public static int empty_hot_sale_ranking_title = 2131886918;

    public static int hotsale_top_txt = 2131887693;

    public static int ranking_mall_home_title = 2131888903;
}
