/*
 * A base fragment, marked deprecated, that gives subclasses a cart data source, fetched from the
 * shared cart component at attach, and a DisposableBag that is emptied every time the fragment
 * stops.
 */
package com.torlanix.module.shoppingcart.ui;

import app.errorhandling.DisposableBag;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import session.CartActions;

import app.binding.ShoppingCartComponentHolder;
import app.binding.PairHolder;

@Deprecated
public class AbsShoppingCartDataFragment extends ActionBarFragment {

    public CartActions cartDataSource;
    public final DisposableBag disposables = new DisposableBag();

    @Override
    public void onAttach(Context context) {
        // The cast requires the shared component to be a PairHolder; the field is assigned before
        // super.onAttach runs.
        this.cartDataSource = ((PairHolder) ShoppingCartComponentHolder.getShoppingCartComponent()).primary;
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Anything added to the bag is released at each stop, so work that is needed again must be
        // re-added after the fragment restarts.
        disposables.clearDisposables();
    }
}
