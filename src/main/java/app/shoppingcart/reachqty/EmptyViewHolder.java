/*
 * View holder whose bind does nothing; the promotion adapter uses it for item types it does not
 * recognize.
 */
package app.shoppingcart.reachqty;

import android.view.View;

import app.shoppingcart.viewholder.ReachQtyViewHolder;

public final class EmptyViewHolder extends ReachQtyViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override public void bind(Object item) {
        // nothing to do
    }
}
