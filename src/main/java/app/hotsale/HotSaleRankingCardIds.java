/*
 * Holds one integer identifier, read by name, for the ranking product card.
 */
package app.hotsale;

public final class HotSaleRankingCardIds {
    public static int hot_sale_ranking_product_card_v2 = 2131558674;
}
