/*
 * Starts navigation to the promotion info destination when a rules row is clicked. It reads the
 * row holder's listener and promotion data and packs the data, plus the fragment's
 * opened-from-shopping-cart flag, into nested bundles. It then hands them, with a VIEW intent, to
 * an ActivityNavigator built from a scheme template. The holder's listener must be a
 * PromoteSalePageCallback, or the cast throws.
 */
package app.promotion.holder;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigator.ActivityNavigator;
import app.navigator.AppNavigator;
import app.navigator.NavigatorFactory;
import app.promotion.PromoteSalePageCallback;
import app.promotion.PromoteSalePageObserver;
import app.promotion.PromotionAdapter;
import app.resources.StringIds;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

public final class PromotionInfoClickListener implements View.OnClickListener {

    public final PromotionRulesViewHolder holder;

    public PromotionInfoClickListener(PromotionRulesViewHolder holderInfo) {
        this.holder = holderInfo;
    }

    @Override
    public final void onClick(View view) {
        PromotionAdapter.ItemListener listener = holder.listener;
        PromotionV2Data promotion = holder.data;
        PromoteSalePageCallback PromoteSalePageCallback =
                (PromoteSalePageCallback) listener;

        PromoteSalePageObserver observer = PromoteSalePageCallback.outer;
        FragmentActivity activity = observer.fragment.getActivity();
        // Read from the fragment at click time, so it reflects how that fragment was opened.
        boolean isOpenFromShoppingCart = observer.fragment.isOpenFromShoppingCart;
        Resources resources = AppNavigator.resources;
        // The promotion goes into an inner bundle nested in arguments under the RealArgument key,
        // while the shopping-cart flag sits beside it at the outer level.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torlanix.promoteinfo.activity.data", promotion);
        Bundle arguments = new Bundle();
        arguments.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument",
                bundle);
        arguments.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart",
                isOpenFromShoppingCart);
        // The scheme string from resources is the single argument filled into the navigator's
        // scheme template.
        Object[] args = {AppNavigator.resources.getString(StringIds.scheme_promotion_info)};
        Intent intent = new Intent("android.intent.action.VIEW");
        // The intent is built with the DEFAULT category, and the arguments bundle is handed to the
        // factory together with the template.
        ActivityNavigator navigator = NavigatorFactory.createNavigator(ActivityNavigator.schemeTemplate, args, intent,
                "android.intent.category.DEFAULT", arguments);
        navigator.intent = intent;
        navigator.navigate(activity);
    }
}
