/*
 * Factory that builds a new EcouponKeyinLayout on each get call. It builds the layout on the
 * current Activity and hands it the MessageManager from the second provider.
 */
package app.coupon.ui2;

import android.app.Activity;

import app.coupon.repo.MessageManager;
import app.coupon.take.EcouponKeyinLayout;
import javax.inject.Provider;

public final class EcouponMessageProvider implements Provider<EcouponKeyinLayout>
{
    public final Provider<Activity> activityProvider;
    public final Provider<MessageManager> messageManagerProvider;

    public EcouponMessageProvider(final Provider<Activity> activityProvider, final Provider<MessageManager> messageManagerProvider) {
        this.activityProvider = activityProvider;
        this.messageManagerProvider = messageManagerProvider;
    }

    @Override
    public final EcouponKeyinLayout get() {
        final Activity activity = this.activityProvider.get();
        final MessageManager msgManager = this.messageManagerProvider.get();
        final EcouponKeyinLayout ecouponKeyinLayout = new EcouponKeyinLayout(activity);
        // The manager is set immediately after construction, so the layout is returned with it
        // already attached. Both providers are queried again on every call.
        ecouponKeyinLayout.setMsgManager(msgManager);
        return ecouponKeyinLayout;
    }
}
