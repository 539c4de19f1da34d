/*
 * Wraps the card code that PostCardCodeAction posts to cardDetailLiveData.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class StoredValueWallet(val cardCode: String)
