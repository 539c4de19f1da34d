/*
 * Scrolls to a Float offset that toInt truncates toward zero, so 12.9 scrolls to 12.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.ScrollState

suspend fun ScrollState.scrollToOffset(offset: Float) {
    this.scrollTo(offset.toInt())
}
