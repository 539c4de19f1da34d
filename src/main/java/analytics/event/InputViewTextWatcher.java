/*
 * Text watcher that reacts only in onTextChanged, where it calls the input view's
 * onInputTextChanged while watchTextChange is set; the other two callbacks do nothing.
 */
package analytics.event;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlanix.ui.TorlaNixInputView;

public final class InputViewTextWatcher implements TextWatcher {

    public final TorlaNixInputView inputView;

    public InputViewTextWatcher(TorlaNixInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // With the flag false, edits pass without notifying the input view.
        if (this.inputView.watchTextChange) {
            this.inputView.onInputTextChanged();
        }
    }
}
