/*
 * Forwards focus changes to the listener stored on the TorlaNixInputView, reporting the input view
 * as the source instead of the view whose focus changed.
 */
package analytics.event;

import android.view.View;

import com.torlanix.ui.TorlaNixInputView;

public final class InputViewFocusListener implements View.OnFocusChangeListener {

    public final TorlaNixInputView inputView;

    public InputViewFocusListener(TorlaNixInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Looked up on each change, so a null listener just drops the event.
        View.OnFocusChangeListener onFocusChangeListener = this.inputView.onFocusChangeListener;
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(this.inputView, z);
        }
    }
}
