package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet

/** The login page's Facebook button: a LoginAppButton given the Facebook look. */
class LoginFBBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LoginAppButton(context, attrs)
