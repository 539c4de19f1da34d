package com.torlanix.data.model.salepagev2info;

/**
 * One of a sale page's promotion prices (the sale page info answer's PromotionPrices). SalePageInfo
 * only keeps the list: nothing reads an entry yet.
 */
public class PromotionPrice {
}
