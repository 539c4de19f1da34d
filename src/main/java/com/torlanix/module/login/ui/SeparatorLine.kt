package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.login3.LayoutResourceIds

/** The "or" line between the phone login and the other logins (layout login_separator_line). */
class SeparatorLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(LayoutResourceIds.login_separator_line, this, true)
    }
}
