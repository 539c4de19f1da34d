/*
 * Dagger factory that gives a new SharedPreferencesHolder on each get, built from the Context that
 * its provider returns at that moment.
 */
package app.coupon.repo;

import android.content.Context;

public final class PreferencesHolderProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<Context> contextProvider;

    public PreferencesHolderProvider(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Object context = this.contextProvider.get();
        return new SharedPreferencesHolder((Context) context);
    }
}
