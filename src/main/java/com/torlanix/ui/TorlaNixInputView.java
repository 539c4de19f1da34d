package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.event.InputViewFocusListener;
import analytics.event.InputViewTextWatcher;
import app.resource.StyleableAttrs;

/**
 * A titled text field of the app's forms (styleable TorlaNixInputView: inputTitle, errorMsg): the
 * title over the text field, an error line under it. The field looks active (activated state) while
 * focused or holding text (app.brivanor.InputFocusChangeListener); a change of its text, while
 * watchTextChange is on, clears the error (InputViewTextWatcher). Focus changes of the inner text
 * field reach the listener set on this view, with this view as their source (InputViewFocusListener).
 */
public class TorlaNixInputView extends LinearLayout {

    /** Off while the text is set by code, so only the user's edits count as changes. */
    public boolean watchTextChange = true;

    /** The listener told of the field's focus changes (setOnFocusChangeListener). */
    public View.OnFocusChangeListener onFocusChangeListener;

    private final TextView titleView;
    private final EditText inputView;
    private final TextView errorView;

    public TorlaNixInputView(Context context) {
        this(context, null);
    }

    public TorlaNixInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        inputView = new EditText(context);
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TorlaNixInputView);
        titleView.setText(a.getString(StyleableAttrs.TorlaNixInputView_inputTitle));
        errorView.setText(a.getString(StyleableAttrs.TorlaNixInputView_errorMsg));
        a.recycle();
        addView(titleView);
        addView(inputView);
        addView(errorView);
        inputView.addTextChangedListener(new InputViewTextWatcher(this));
        inputView.setOnFocusChangeListener(new InputViewFocusListener(this));
    }

    /** The text field itself. */
    public EditText getInputView() {
        return inputView;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    /** The active look (focused, or holding text). */
    public void activate() {
        setActivated(true);
    }

    /** The inactive look (an empty field without focus). */
    public void deactivate() {
        setActivated(false);
    }

    /** The user changed the text: an error shown for the old text goes. */
    public void onInputTextChanged() {
        errorView.setVisibility(GONE);
    }
}
