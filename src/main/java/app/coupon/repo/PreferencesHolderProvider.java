package app.coupon.repo;

import android.content.Context;

/**
 * Provider creating a new SharedPreferencesHolder from the context on each get().
 */
public final class PreferencesHolderProvider implements kq.b_2 {

    public final mq.a_2<Context> contextProvider;

    public PreferencesHolderProvider(mq.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Object context = this.contextProvider.get();
        return new SharedPreferencesHolder((Context) context);
    }
}
