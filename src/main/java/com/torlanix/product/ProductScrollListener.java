/*
 * Scroll listener bound to one ProductRecyclerView. It adds each dy to that view's summed offset,
 * then tells each listener registered on the view the new total and the dy.
 */
package com.torlanix.product;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ProductScrollListener extends RecyclerView.OnScrollListener {
    public final ProductRecyclerView recyclerView;

    public ProductScrollListener(ProductRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        ProductRecyclerView owner = this.recyclerView;
        // The total is updated before listeners run, so they see it with this delta included. A
        // total of 100 and a dy of 25 reach listeners as 125 and 25.
        owner.setComputedScrollY(owner.getComputedScrollY() + dy);

        Iterator iterator = this.recyclerView.scrollListeners.iterator();

        while (iterator.hasNext()) {
            ProductRecyclerView.ScrollListener listener = (ProductRecyclerView.ScrollListener) iterator.next();
            // Passes the RecyclerView argument of this callback, with the owner's updated total.
            listener.onScrolled(recyclerView, this.recyclerView.getComputedScrollY(), dy);
        }
    }
}
