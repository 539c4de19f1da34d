/*
 * Turns the phantom-member lookup from ShoppingCartApi.showBuyOptionsDialog into a state update on
 * PhantomMemberView. A response whose Data flag is true calls updateMemberState(true, false), and
 * a false flag changes nothing. Any stream error calls updateMemberState(false, true).
 */
package app.shoppingcart.service;

import com.torlanix.data.model.brivanor.PhantomMember;

import app.errorhandling.LoggingDisposableSubscriber;

import cartview.PhantomMemberView;

import session.PhantomMemberCallback;

public final class PhantomMemberSubscriber extends LoggingDisposableSubscriber {
    public final PhantomMemberCallback callback;

    public PhantomMemberSubscriber(PhantomMemberView view) {
        // The view is stored under its callback interface type and cast back to PhantomMemberView
        // at each use.
        this.callback = view;
    }

    @Override
    public void onNext(Object response) {
        PhantomMember phantomMember = (PhantomMember) response;
        if (phantomMember.Data) {
            ((PhantomMemberView) callback).updateMemberState(true, false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.getMessage();
        ((PhantomMemberView) callback).updateMemberState(false, true);
    }
}
