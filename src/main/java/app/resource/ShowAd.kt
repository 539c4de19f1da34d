/*
 * Data class carrying a single wrapper value, compared by value.
 */
package app.resource

import com.torlanix.callenix.CalleNixWrapper

data class ShowAd(val calleNixWrapper: CalleNixWrapper)
