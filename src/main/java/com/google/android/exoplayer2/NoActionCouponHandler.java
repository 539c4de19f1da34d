package com.google.android.exoplayer2;

import events.ActionHandler;
import vallelor.Coupon2;

/**
 * Decompiler-merged handler (kind picks the branch). The only kind
 * in the tree is 3: the coupon list's no-action style (CouponListAdapter.noActionStyle, the button
 * of a coupon whose collect time has not begun), which does nothing. Other kinds are not in the
 * tree and fail if reached.
 */
public final class NoActionCouponHandler implements ActionHandler {
    private final Object target;
    private final int kind;

    public NoActionCouponHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handle(Coupon2 coupon) {
        if (kind != 3) {
            throw new IllegalStateException("NoActionCouponHandler kind " + kind + " is not in the tree");
        }
    }
}
