package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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

    /** The input box itself (the SMS code page adds its watcher to it). */
    val editText: EditText get() = inputTextView

    fun setText(text: CharSequence?) {
        inputTextView.setText(text)
    }

    /** Sets the box up for the SMS verify code: the number keypad, a Done key, the code hint and the input look. */
    fun setup() {
        inputTextView.inputType = InputType.TYPE_CLASS_NUMBER
        inputTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        inputTextView.setHint(StringResourceIds.login_checksum_input_hint)
        initInputStyle()
    }

    /** Sets the box up for a new password: hidden text and the password hint. */
    fun initPasswordInput() {
        inputTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        inputTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        inputTextView.setHint(StringResourceIds.login_setting_passwd_input_hint)
    }

    /** The login input look. */
    fun initInputStyle() {
        inputTextView.setBackgroundResource(BackgroundDrawableRes.bg_login_input_phone_et)
    }

    /** Told after every change of the text. */
    fun interface OnUpdateListener {
        fun onUpdate()
    }

    fun setInputHandler(listener: OnUpdateListener) {
        inputTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = listener.onUpdate()
        })
    }

    /** Posts [showKeyboardRunnable] (the pages post it a moment after they resume). */
    val keyboardHandler = Handler(Looper.getMainLooper())

    /** Focuses the box and opens the keyboard on it. */
    val showKeyboardRunnable = Runnable {
        inputTextView.requestFocus()
        inputMethodManager()?.showSoftInput(inputTextView, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        keyboardHandler.removeCallbacks(showKeyboardRunnable)
        inputMethodManager()?.hideSoftInputFromWindow(inputTextView.windowToken, 0)
    }

    fun showKeypadView() {
        keyboardHandler.post(showKeyboardRunnable)
    }

    fun hideKeypadView() = hideKeyboard()

    /** Shakes the box sideways (a wrong input); [listener] hears the animation's end. */
    fun shake(listener: Animator.AnimatorListener) {
        ObjectAnimator.ofFloat(this, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).apply {
            duration = 500L
            addListener(listener)
            start()
        }
    }

    private fun inputMethodManager(): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
