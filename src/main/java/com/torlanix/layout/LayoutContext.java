package com.torlanix.layout;

import app.home.item.HomeItem;

/**
 * What a home layout row hands its tap to (LayoutItemViewHolder.dispatchClick): the item bound to
 * the row; LayoutClickHandler opens it by its view type.
 */
public interface LayoutContext {
    void handleClick(HomeItem item);
}
