// Stand-in for Microsoft Clarity (not served here): only the members this app calls.
// No session is recorded; initialize keeps the config and reports that setup was accepted.
package com.microsoft.clarity

import android.content.Context

object Clarity {
    var config: ClarityConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return true
    }
}
