/*
 * Opens a full-size picture screen for the image of the view's current coupon. It puts the image
 * URL into a bundle under the large-picture argument key and fills the navigator's scheme template
 * with the large-picture scheme string. It then starts navigation from the view's context with a
 * VIEW intent in the default category.
 */
package app.coupon.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import app.navigator.ActivityNavigator;
import app.navigator.AppNavigator;
import app.navigator.NavigatorFactory;
import app.resources.StringIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenLargePictureFunction implements Function0 {

    public final CouponDetailView2 view;

    public OpenLargePictureFunction(CouponDetailView2 couponDetailView2) {
        this.view = couponDetailView2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CouponDetailView2 couponDetailView2 = this.view;
        Context context = couponDetailView2.getContext();
        String str = couponDetailView2.coupon.imageUrl;
        Resources resources = AppNavigator.resources;
        Bundle bundle = androidx.compose.ui.focus.BundleOfOneString.of("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl", str);
        Object[] schemeArgs = {AppNavigator.resources.getString(StringIds.scheme_large_picture)};
        Intent intent = new Intent("android.intent.action.VIEW");
        ActivityNavigator navigator = NavigatorFactory.createNavigator(ActivityNavigator.schemeTemplate, schemeArgs, intent, "android.intent.category.DEFAULT", bundle);
        // The intent given to createNavigator is set on the navigator once more before navigate
        // runs.
        navigator.intent = intent;
        navigator.navigate(context);
        // Returns Unit, since Function0 must produce a value.
        return Unit.INSTANCE;
    }
}
