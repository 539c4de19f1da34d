/*
 * Click listener whose onClick only reads ProductPageActivity.DEFAULT_PAGE_INDEX into a local
 * variable and changes no state.
 */
package com.torlanix.product;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) { int defaultPageIndex = ProductPageActivity.DEFAULT_PAGE_INDEX; }
}
