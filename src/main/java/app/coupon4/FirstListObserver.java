/*
 * Subscriber that saves a received list on the presenter as its e-coupon details, marks that check
 * done, then asks the presenter to show the startup dialog.
 */
package app.coupon4;

import app.errorhandling.LoggingDisposableSubscriber;

import java.util.List;

public final class FirstListObserver extends LoggingDisposableSubscriber {

    public final CouponDialogPresenter owner;

    public FirstListObserver(CouponDialogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object value) {
        List list = (List)value;
        this.owner.ecouponDetails = list;
        // The flag is set before the call below, so that call already sees the result.
        this.owner.eCouponFeatureChecked = true;
        this.owner.showStartupDialog();
    }
}
