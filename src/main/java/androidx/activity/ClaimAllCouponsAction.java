package androidx.activity;

import com.torlanix.module.coupon.ui.list.CouponListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Decompiler-merged callback (kind picks the branch). The only kind
 * in the tree is 1: the coupon list's claim-all button (CouponListAdapter.claimAllClickListener),
 * which has the list's presenter claim every coupon that can be collected (CouponListPresenter.load,
 * as the claim-all dialog's confirm does). Other kinds are not in the tree and fail if reached.
 */
public final class ClaimAllCouponsAction implements Function0<Unit> {
    private final Object target;
    private final int kind;

    public ClaimAllCouponsAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind != 1) {
            throw new IllegalStateException("ClaimAllCouponsAction kind " + kind + " is not in the tree");
        }
        ((CouponListView) target).presenter.load();
        return Unit.INSTANCE;
    }
}
