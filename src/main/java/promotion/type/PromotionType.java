/*
 * Four promotion kinds: promotion, free gift, both together, and none.
 */
package promotion.type;

public enum PromotionType {

    Promotion,
    FreeGift,
    PromotionAndFreeGift,
    None;
}
