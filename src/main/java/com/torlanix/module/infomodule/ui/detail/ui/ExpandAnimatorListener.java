package com.torlanix.module.infomodule.ui.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The basket's fade in (AutoShow) or fade out while collapsed (AutoHide): the switch is locked while
 * it runs; at the end the basket's listener hears that it is shown or hidden.
 */
final class ExpandAnimatorListener extends AnimatorListenerAdapter {

    private final LanteViaLayout layout;
    private final LanteViaLayout.ExpandState state;

    ExpandAnimatorListener(LanteViaLayout layout, LanteViaLayout.ExpandState state) {
        this.layout = layout;
        this.state = state;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.switchLayout.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.switchLayout.setEnabled(true);
        if (state == LanteViaLayout.ExpandState.AutoHide) {
            layout.autoHiding = false;
            if (layout.listener != null) {
                layout.listener.onBasketHidden();
            }
        } else if (layout.listener != null) {
            layout.listener.onBasketShown();
        }
    }
}
