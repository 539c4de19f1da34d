/*
 * Injection provider that builds an EcouponKeyinLayout on the current fragment's context and gives
 * it the message manager. It fetches both from their providers on each get call.
 */
package app.coupon2;

import androidx.fragment.app.Fragment;

import app.coupon.repo.MessageManager;
import app.coupon.take.EcouponKeyinLayout;
import javax.inject.Provider;

public final class MsgManagerProvider implements Provider {
    public final Provider<Fragment> fragmentProvider;
    public final Provider<MessageManager> msgManagerProvider;

    public MsgManagerProvider(Provider fragmentProvider, Provider msgManagerProvider) {
        this.fragmentProvider = fragmentProvider;
        this.msgManagerProvider = msgManagerProvider;
    }

    @Override
    public final Object get() {
        Fragment fragment;
        fragment = this.fragmentProvider.get();

        MessageManager msgManager;
        msgManager = this.msgManagerProvider.get();

        // The fragment must be attached, since its context is used to construct the layout.
        EcouponKeyinLayout ecouponKeyinLayout = new EcouponKeyinLayout(fragment.getContext());
        // The manager is set right after construction, so the returned layout already has it.
        ecouponKeyinLayout.setMsgManager(msgManager);

        return ecouponKeyinLayout;
    }
}
