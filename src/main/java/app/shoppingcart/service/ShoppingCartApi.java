/*
 * Implements CartLauncher by starting one request per method and attaching a subscriber that
 * routes the reply to the given callback or view. Each subscription is added to the DisposableBag
 * the caller passes in. launchCartDialog builds its request from AppConfig, the stored preview
 * type and the stored promo code. The other three methods call the web API service through
 * ApiResultTransformer. showQuickCheckout chains a toggle check, a false fallback and a nested VIP
 * lookup.
 */
package app.shoppingcart.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cookie.PromoCodePrefs;
import app.cookie.ShoppingCartPreviewPrefs;
import app.errorhandling.DisposableBag;
import app.settings.AppConfig;

import cartview.AddToCartView;
import cartview.PhantomMemberView;

import com.torlanix.module.shoppingcart.ui.ShoppingCartDialogView;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import session.CartLauncher;
import session.CartLoadCallback;
import session.ErrorCallback;

import apiresult.ApiResultTransformer;

import api.ApiClient;

public final class ShoppingCartApi implements CartLauncher {
    @Override
    public void launchCartDialog(Context context, @NonNull DisposableBag disposables, @Nullable CartLoadCallback callback, @Nullable ErrorCallback errorCallback) {
        // A new PromoCodePrefs is created on each call, and the promo code and pool group id are
        // taken from it when this request is built.
        PromoCodePrefs promoCodePrefs = new PromoCodePrefs(context);
        disposables.addDisposable(ApiClient.create(
                AppConfig.INSTANCE.getMinAppVersion(),
                AppConfig.INSTANCE.getDefaultLocale(),
                ShoppingCartPreviewPrefs.Companion.getInstance(context)
                        .getCurrentPreviewType(),
                promoCodePrefs.getPromoCode(),
                promoCodePrefs.getPromoCodePoolGroupId(),
                AppConfig.INSTANCE.getMaxPageSize()
        ).subscribeWith(new CartLoadSubscriber(callback, errorCallback)));
    }

    @Override
    public void showQuickCheckout(int settingId, @NonNull DisposableBag disposables, @NonNull ShoppingCartDialogView view) {
        // The toggle reply is flatMapped to a one-item Boolean Flowable, and onErrorResumeNext
        // replaces an upstream error with false. This instance, the setting id and the same bag
        // are handed to the subscriber so it can start and register the follow-up request.
        Disposable disposable = (Disposable) ApiResultTransformer.transform(TorlaNixApiClient.getInstance().getWebApiService().getRegistrationSettingToggle(settingId))
                .flatMap(new ToggleDataFunction())
                .onErrorResumeNext(new FallbackToFalseFunction())
                .subscribeWith(new RegistrationSettingSubscriber(this, settingId, disposables, view));
        disposables.addDisposable(disposable);
    }

    @Override
    public void showPurchaseDialog(@NonNull DisposableBag disposables, @NonNull AddToCartView view, @NonNull String data) {
        // The data string is passed to getSendToCart unchanged.
        disposables.addDisposable((Disposable) ApiResultTransformer.transform(TorlaNixApiClient.getInstance().getWebApiService().getSendToCart(data)).subscribeWith(new SendToCartSubscriber(view)));
    }

    @Override
    public void showBuyOptionsDialog(@NonNull DisposableBag disposables, @NonNull PhantomMemberView view) {
        disposables.addDisposable((Disposable) ApiResultTransformer.transform(TorlaNixApiClient.getInstance().getWebApiService().getIsPhantomMember()).subscribeWith(new PhantomMemberSubscriber(view)));
    }
}
