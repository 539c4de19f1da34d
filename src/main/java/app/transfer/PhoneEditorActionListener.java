/*
 * Editor-action listener for a phone input field. It forwards each action id, together with the
 * stored callback and input view, to PhoneInputView's static handler and returns that handler's
 * answer.
 */
package app.transfer;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView;

import coupon.transfer.PhoneSubmitAction;

import kotlin.jvm.functions.Function0;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final Function0 onDone;
    public final PhoneInputView phoneInput;

    /**
     * PhoneSubmitAction is stored as a plain Function0, so the handler only needs to invoke it.
     */
    public PhoneEditorActionListener(PhoneSubmitAction onDone, PhoneInputView phoneInput) {
        this.onDone = onDone;
        this.phoneInput = phoneInput;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The returned boolean tells Android whether the action was consumed. The text view and
        // key event are not passed on.
        return PhoneInputView.handleEditorAction(this.onDone, this.phoneInput, actionId);
    }
}
