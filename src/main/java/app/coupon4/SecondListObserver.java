/*
 * Subscriber that saves a received list on the presenter as its coupon list, marks that check
 * done, then asks the presenter to show the startup dialog.
 */
package app.coupon4;

import app.errorhandling.LoggingDisposableSubscriber;

import java.util.List;

public final class SecondListObserver extends LoggingDisposableSubscriber {

    public final CouponDialogPresenter owner;

    public SecondListObserver(CouponDialogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object value) {
        List list = (List)value;
        this.owner.couponList = list;
        // The flag is set before the call below, so that call already sees this result.
        this.owner.couponFeatureChecked = true;
        this.owner.showStartupDialog();
    }
}
