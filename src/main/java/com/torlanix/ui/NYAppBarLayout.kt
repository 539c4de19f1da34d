package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/** The app bar that holds a page's toolbar (PromoteActivity's promote_toolbar_root, raised by ElevationLevel). */
class NYAppBarLayout(context: Context, attrs: AttributeSet? = null) : AppBarLayout(context, attrs)
