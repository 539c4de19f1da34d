/*
 * An EditText that can mask part of a phone-style number when text is set, while realText keeps
 * the unmasked value. It registers itself as its own TextWatcher and focus listener. Text typed
 * after the first focus is recorded through onTextChanged, and a release on the right compound
 * drawable is reported to cancelClickListener. Its setOnFocusChangeListener override only prints a
 * stack trace, so an outside focus listener has to be stored in focusChangeListener directly.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.navigation.ToastUtils;

public class MaskEditText extends EditText
                          implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Set on the first focus gain and never cleared, so once the field has had focus every later
     * edit updates realText.
     */
    public boolean focusGained = false;
    public CharSequence realText;
    public boolean isMask = false;

    public OnCancelClickListener cancelClickListener;
    public OnFocusChangeListener focusChangeListener;

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        // Calls super because this class's own setOnFocusChangeListener does not register
        // anything.
        super.setOnFocusChangeListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 只記錄取得焦點之後所輸入的字串
        if (focusGained) {
            realText = s;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right compound drawable. A release whose x falls within its width of
        // the right edge counts as a cancel tap.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null &&
                event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
            // The cancel listener is optional, and the event still goes to super so normal touch
            // handling continues.
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus leaves focusGained unchanged; both gains and losses are still forwarded.
        if (hasFocus) {
            focusGained = true;
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Masking happens only when the text has both "+" and a space. For example, "+886
        // 912345678" has its space at 4 and a 9-character rest, so chars 9 to 12 become "****",
        // giving "+886 9123****8". "+1 12345" has a 5-character rest, so its last three become
        // "***", giving "+1 12***".
        if (isMask && text != null) {
            StringBuilder sb = new StringBuilder(text);
            if (sb.toString().contains("+") && sb.toString().contains(" ")) {
                int indexOf = sb.toString().indexOf(" ");
                CharSequence zoneNumber = text.subSequence(indexOf + 1, text.length());

                try {
                    if (zoneNumber.length() > 7) {
                        sb.replace(indexOf + 5, indexOf + 9, "****");
                    } else if (zoneNumber.length() <= 7) {
                        sb.replace(text.length() - 3, text.length(), "***");
                    }
                } catch (Exception e) {
                    e.toString();
                    ToastUtils.reportError();
                    super.setText(sb.toString(), type);
                }
            }
            super.setText(sb.toString(), type);
        } else {
            super.setText(text, type);
        }
        // realText keeps the unmasked text even when the displayed text is masked; it is set after
        // the display update, whose onTextChanged would otherwise leave the masked text in it.
        realText = text;

    }

    /**
     * Returns the text last passed to setText, or what was typed after the first focus, whichever
     * came later.
     */
    public CharSequence getRealText() {
        return realText;
    }

    public void setIsMask(boolean isMask) {
        this.isMask = isMask;
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * The listener passed in is dropped, and focusChangeListener stays as it was.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        try {
            throw new Exception("should not use this");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
