/*
 * Shows the view when given true and hides it with GONE, which also removes it from layout, when
 * given false. It returns null because Function1 with Void requires a return value.
 */
package app.salepage.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class VisibilityToggle implements Function1<Boolean, Void> {

    public final View view;

    public VisibilityToggle(View view) {
        this.view = view;
    }

    @Override
    public final Void invoke(Boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
        return null;
    }

}
