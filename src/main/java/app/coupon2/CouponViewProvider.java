/*
 * Injection provider that builds a fully wired MyCouponView each time get is called. It pulls a
 * fragment and analytics from its two providers, inflates the coupon layout into the new view, and
 * themes the background and buttons. It then stores the child views on the view's public fields
 * and attaches click listeners and the list layout. The adapter is not created here; setupAdapter
 * must be called on the result before any show method runs.
 */
package app.coupon2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.countdown.CountdownObserver;
import app.coupon.repo.CouponAnalytics;
import javax.inject.Provider;
import app.resources.ColorRes2;
import app.theme.ColorKey;
import app.theme.ColorThemeManager;
import coupon.util.LayoutRes2;
import coupon.util.ResColor;
import coupon.util.ResId;

public final class CouponViewProvider implements Provider {
    public final Provider<Fragment> fragmentProvider;
    public final Provider<CouponAnalytics> couponAnalyticsProvider;

    public CouponViewProvider(final Provider<Fragment> fragmentProvider, final Provider<CouponAnalytics> couponAnalyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.couponAnalyticsProvider = couponAnalyticsProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried on each get, so every call yields a new view tied to whatever
        // fragment the provider returns now.
        final Fragment fragment = this.fragmentProvider.get();
        final CouponAnalytics couponAnalytics = this.couponAnalyticsProvider.get();
        // The fragment must already be attached, because its context backs every resource and view
        // lookup below.
        final MyCouponView myCouponView = new MyCouponView(fragment.getContext());
        // Inflating into the view itself must precede the findViewById calls, which search the new
        // children.
        View.inflate(myCouponView.getContext(), LayoutRes2.my_coupon, myCouponView);

        int resources = myCouponView.getResources().getColor(ResColor.bg_coupon_detail);

        ColorThemeManager colorThemeManager = ColorThemeManager.getInstance();

        // The resource color acts as the fallback passed with the black-94 resource and the
        // regularColor key to the theme manager, which picks the final background.
        int color = colorThemeManager.resolveColorWithResource(resources, ColorRes2.cms_color_black_94, ColorKey.regularColor.name());
        myCouponView.setBackgroundColor(color);
        myCouponView.emptyView = myCouponView.findViewById(ResId.my_coupon_empty);
        myCouponView.emptyButton = myCouponView.findViewById(ResId.my_coupon_empty_button);
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(myCouponView.emptyButton);
        // The empty button opens the coupon list page through the view's view model, which must be
        // set separately before it is clicked.
        myCouponView.emptyButton.setOnClickListener(new CouponListClickListener(myCouponView));
        myCouponView.errorView = myCouponView.findViewById(ResId.my_coupon_error);
        myCouponView.errorButton = myCouponView.findViewById(ResId.coupon_common_action_button);
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(myCouponView.errorButton);
        // Retry calls the presenter's onResume, so setPresenter must have run before the error
        // button can be pressed.
        myCouponView.errorButton.setOnClickListener(new RetryClickListener(myCouponView));
        myCouponView.progressBar = myCouponView.findViewById(ResId.my_coupon_progressbar);
        myCouponView.recyclerView = myCouponView.findViewById(ResId.my_coupon_recyclerview);
        // A grid with one span lays the coupons out as a single column.
        myCouponView.recyclerView.setLayoutManager(new GridLayoutManager(myCouponView.getContext(), 1));
        myCouponView.recyclerView.addItemDecoration(new CouponItemDecoration());
        // The tracker must exist before setupAdapter, which passes it to the adapter it creates.
        myCouponView.impressionTracker = new CountdownObserver();

        myCouponView.setCouponAnalytics(couponAnalytics);
        return myCouponView;
    }
}
