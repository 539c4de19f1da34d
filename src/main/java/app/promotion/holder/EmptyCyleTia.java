package app.promotion.holder;

import android.view.View;

/**
 * Promotion row holder whose bind does nothing, so the row stays as it was inflated.
 */
public final class EmptyCyleTia extends CyleTia {

    public EmptyCyleTia(View view) {
        super(view);
    }

    @Override
    public final void bind(int position, Object item) {

    }
}
