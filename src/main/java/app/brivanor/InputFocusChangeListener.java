package app.brivanor;

import android.view.View;

import com.torlanix.ui.TorlaNixInputView;

import app.util.StringUtils;

/**
 * Keeps a TorlaNixInputView active while it has focus or holds text, and deactivates it only when
 * it loses focus while empty; other views are ignored.
 */
public final class InputFocusChangeListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // the value of hasFocus is true if the EditText obtains focus
        if (v instanceof TorlaNixInputView) {
            TorlaNixInputView inputView = (TorlaNixInputView) v;
            if (!hasFocus) {
                // Double negation: this branch runs when the text is empty.
                if (!StringUtils.isNotEmpty(inputView.getInputView().getText())) {
                    inputView.deactivate();
                } else {
                    inputView.activate();
                }
            } else {
                inputView.activate();
            }
        }
    }
}
