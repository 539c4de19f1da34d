package app.util

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** The fragment now in the activity's container [containerId]; null for a null or non-fragment activity. */
fun Activity?.getCurrentFragment(@IdRes containerId: Int): Fragment? =
    this?.let { ActivityUtils.findFragmentById(containerId, it) }
