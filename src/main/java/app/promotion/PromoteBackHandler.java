/*
 * Decides what a back press does on the promote activity. It looks up the fragment in
 * content_frame and calls exit on the given BackPressedCallback unless that fragment is Dialable
 * and canCall returns true. It returns null as the Function1 result.
 */
package app.promotion;

import androidx.fragment.app.Fragment;

import app.util.Dialable;

import app.backpress.BackPressedCallback;

import com.torlanix.module.promotion.ui.v3.PromoteActivity;

import kotlin.jvm.functions.Function1;

import promotion.routing.BasketStringRes;

public final class PromoteBackHandler implements Function1 {
    @Override
    public final Object invoke(Object object) {
        BackPressedCallback backPressedCallback = (BackPressedCallback) object;
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(BasketStringRes.content_frame);
        // Because of short-circuiting, canCall is asked only of Dialable fragments, and a missing
        // fragment fails instanceof and exits.
        if (!(fragment instanceof Dialable) || !((Dialable) fragment).canCall()) {
            backPressedCallback.exit();
        }
        return null;
    }

    public PromoteBackHandler(PromoteActivity promoteActivity) {
        super();
        this.activity = promoteActivity;
    }

    public final PromoteActivity activity;
}
