package app.di2;

import android.content.Context;

import app.coupon.offline.OfflineUseComponent;

import coupon.di2.ApplicationContextFactory;

import factory.Provider;

import inject.ViewModelCreator;

/**
 * Builds a new OfflineUseComponent from the provided context on every get().
 */
public final class ContextFactory implements Provider {

    public final ViewModelCreator<Context> contextProvider;

    public ContextFactory(ApplicationContextFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new OfflineUseComponent(context);
    }
}
