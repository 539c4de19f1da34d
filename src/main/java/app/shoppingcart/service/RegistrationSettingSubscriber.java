/*
 * Second stage of the quick-checkout flow started by ShoppingCartApi.showQuickCheckout. It
 * receives the registration-setting toggle as a Boolean. Only when that is true does it request
 * the VIP member item for the same setting id and pass the reply to a VipRegistrationSubscriber
 * for the same view. The nested subscription joins the DisposableBag the caller supplied.
 */
package app.shoppingcart.service;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.errorhandling.DisposableBag;
import app.errorhandling.LoggingDisposableSubscriber;
import app.util.CrashLogger;

import com.torlanix.module.shoppingcart.ui.ShoppingCartDialogView;

import session.ShoppingCartDialogCallback;

import apiresult.ApiResultTransformer;

import io.reactivex.disposables.Disposable;

public final class RegistrationSettingSubscriber extends LoggingDisposableSubscriber {
    public final ShoppingCartApi api;
    public final int settingId;
    public final DisposableBag disposables;
    public final ShoppingCartDialogCallback view;

    public RegistrationSettingSubscriber(ShoppingCartApi api, int settingId, DisposableBag disposables, ShoppingCartDialogView view) {
        this.api = api;
        this.settingId = settingId;
        this.disposables = disposables;
        this.view = view;
    }

    @Override
    public void onNext(Object result) {
        // A false value, whether from the toggle itself or from FallbackToFalseFunction, ends the
        // flow with no view update.
        if (((Boolean) result)) {
            int i = settingId;
            Disposable disposable = (Disposable) ApiResultTransformer.transform(TorlaNixApiClient.getInstance().getWebApiService().getVIPMemberItemForRegistrationSetting(i)).subscribeWith(new VipRegistrationSubscriber(view));
            DisposableBag disposableBag = disposables;
            // The follow-up request is registered in the same bag that was passed to
            // showQuickCheckout, not in a bag of its own.
            disposableBag.addDisposable(disposable);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged to the crash logger before the view is asked to show its load error.
        CrashLogger.Companion.getInstance().recordException2(e);
        ((ShoppingCartDialogView) view).showLoadError();
    }
}
