package com.google.firebase.remoteconfig;

import com.torlanix.module.coupon.ui.list.CouponListView;

import events.ActionHandler;
import vallelor.Coupon2;

/**
 * Decompiler-merged handler: the coupon list's normal style
 * (CouponListAdapter.normalStyle, a coupon not collected yet): a tap on its ticket or its button
 * collects the coupon through the list's presenter (CouponListPresenter.bind: collect now, or keep
 * it pending until the member has logged in).
 */
public final class CollectCouponHandler implements ActionHandler {
    private final CouponListView view;

    public CollectCouponHandler(CouponListView view) {
        this.view = view;
    }

    @Override
    public void handle(Coupon2 coupon) {
        view.presenter.bind(coupon);
    }
}
