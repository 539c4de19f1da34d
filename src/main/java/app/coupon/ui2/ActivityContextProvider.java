/*
 * Supplies a new ExchangeEntryView on each get call, built on whatever Activity the injected
 * provider returns at that moment.
 */
package app.coupon.ui2;

import android.app.Activity;

import coupon.exchange.ExchangeEntryView;
import javax.inject.Provider;

public final class ActivityContextProvider implements Provider<ExchangeEntryView>
{
    public final Provider<Activity> activityProvider;

    public ActivityContextProvider(final Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final ExchangeEntryView get() {
        // Nothing is cached, so two calls give two separate views.
        return new ExchangeEntryView(this.activityProvider.get());
    }
}
