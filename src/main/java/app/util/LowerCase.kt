package app.util

import java.util.Locale

/** Lower case in the device's locale (what String.toLowerCase() gave). */
fun String.lowerCase(): String = lowercase(Locale.getDefault())
