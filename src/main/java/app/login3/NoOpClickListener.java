package app.login3;

import android.view.View;

// Click listener that intentionally does nothing.
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {

    }
}
