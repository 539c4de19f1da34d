package app.navitem

import app.resource.AppContextHolder

/** A row title given as a string resource (0: none), read through the app's context while it is set. */
internal fun titleText(@androidx.annotation.StringRes titleRes: Int): String? =
    if (titleRes == 0) null else AppContextHolder.context?.getString(titleRes)
