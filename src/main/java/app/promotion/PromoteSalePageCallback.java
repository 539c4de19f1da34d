/*
 * Item listener given to the promotion adapter. It keeps the observer that created it so that
 * later handlers can reach that observer's fragment.
 */
package app.promotion;

public final class PromoteSalePageCallback implements PromotionAdapter.ItemListener {

    public final PromoteSalePageObserver outer;

    public PromoteSalePageCallback(PromoteSalePageObserver outer) {
        this.outer = outer;
    }

}
