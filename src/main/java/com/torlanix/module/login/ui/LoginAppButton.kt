/*
 * Centers its text and makes itself clickable on creation; setLoginAppMode then copies a
 * LoginButtonSpec's text, text color, background and start icon onto the view, replacing whatever
 * look it had.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.login.button.LoginButtonSpec

/**
 * A login page button whose look comes from a LoginButtonSpec (phone, Facebook, third-party...).
 */
open class LoginAppButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        isClickable = true
    }

    fun setLoginAppMode(mode: LoginButtonSpec) {
        text = mode.getText()
        setTextColor(mode.getTextColor())
        background = mode.getBackground()
        // The spec's icon goes on the left side only; the zeros leave the top, right and bottom
        // sides without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(mode.getIcon(), 0, 0, 0)
    }
}
