package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.login3.StringResourceIds
import app.resources.BackgroundDrawableRes

/**
 * An input box of the login pages: one EditText ([inputTextView]) with the login input look, its
 * error look, and its text and editor-action listeners.
 */
class CustomInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val inputTextView: EditText = EditText(context).also {
        it.isSingleLine = true
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getText(): String = inputTextView.text.toString()

    fun setTextChangedListener(watcher: TextWatcher) {
        inputTextView.addTextChangedListener(watcher)
    }

    fun setOnEditListener(listener: TextView.OnEditorActionListener) {
        inputTextView.setOnEditorActionListener(listener)
    }

    /** Sets the box up for a phone number: the phone keypad, a Done key and the input look. */
    fun setupInput() {
        inputTextView.inputType = InputType.TYPE_CLASS_PHONE
        inputTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        inputTextView.setHint(StringResourceIds.login_main_input_phone)
        inputTextView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
    }

    /** Marks the input as wrong: the error background and red text, until the next country pick. */
    fun showErrorState() {
        inputTextView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_error_et)
        inputTextView.setTextColor(Color.RED)
    }
}
