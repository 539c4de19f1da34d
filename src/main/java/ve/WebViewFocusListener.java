package ve;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The description page's focus: when the page loses it, the soft keyboard it may have opened is closed. */
public final class WebViewFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
