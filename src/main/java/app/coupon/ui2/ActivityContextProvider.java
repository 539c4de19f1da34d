package app.coupon.ui2;

import android.app.Activity;

import coupon.exchange.ExchangeEntryView;
import di.Provider;
import inject.ViewModelCreator;

/**
 * DI provider that builds a new ExchangeEntryView from the current Activity on every get().
 */
public final class ActivityContextProvider implements Provider
{
    public final ViewModelCreator<Activity> activityProvider;

    public ActivityContextProvider(final ViewModelCreator<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        // A new view is created on each call, so callers must not expect a shared instance.
        return new ExchangeEntryView(this.activityProvider.get());
    }
}
