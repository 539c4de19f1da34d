package com.torlanix.base.backpressed

/** The back callback that hands each press to the screen (its exit() lets the press through) under the login screen's name. */
typealias EnhancedBackPressedCallback = app.backpress.BackPressedCallback
