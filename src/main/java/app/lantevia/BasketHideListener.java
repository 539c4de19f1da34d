/*
 * Drives a LanteViaLayout through a hide animation. The layout's switch is disabled while the
 * animation runs. At the end the switch is re-enabled, the auto-hiding flag is cleared, the
 * layout's listener gets onBasketHidden, and the list is made invisible.
 */
package app.lantevia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.torlanix.module.infomodule.ui.detail.ui.LanteViaLayout;

public final class BasketHideListener extends AnimatorListenerAdapter
{
    public final LanteViaLayout layout;

    public BasketHideListener(LanteViaLayout lanteViaLayout)
    {
        layout = lanteViaLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        final LanteViaLayout layout = this.layout;
        layout.switchLayout.setEnabled(true);
        // Cleared before the listener is called, so the callback already sees autoHiding as false.
        layout.autoHiding = false;
        layout.listener.onBasketHidden();
        // The list stays laid out but is not drawn.
        layout.recyclerViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
        // Keeps the switch from being toggled mid-animation; onAnimationEnd turns it back on.
        layout.switchLayout.setEnabled(false);
    }
}
