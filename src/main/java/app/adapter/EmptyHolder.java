/*
 * Binds nothing: a holder that leaves its view untouched for any item.
 */
package app.adapter;

import android.view.View;

public final class EmptyHolder extends ItemViewHolder<Object> {
    @Override
    public void bind(Object item) {
    }

    public EmptyHolder(View view) {
        super(view);
    }
}
