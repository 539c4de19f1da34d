/*
 * Provider that builds a new OfflineUseComponent on each get. It uses the context returned by the
 * application context factory at that moment.
 */
package app.di2;

import android.content.Context;

import app.coupon.offline.OfflineUseComponent;

import coupon.di2.ApplicationContextFactory;

import javax.inject.Provider;

public final class ContextFactory implements Provider {

    public final ApplicationContextFactory contextProvider;

    public ContextFactory(ApplicationContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The factory's result must be a Context; anything else throws ClassCastException here.
        Context context = (Context) this.contextProvider.get();
        return new OfflineUseComponent(context);
    }
}
