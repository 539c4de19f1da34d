/*
 * Every field has a default, so StoredValueOfflineState() means no pay code, image, countdown or
 * cards, and no regeneration.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap

internal data class StoredValueOfflineState(val payCode: String? = null,
  val payImage: ImageBitmap? = null,
  val countdown: String? = null,
  val canRegeneratePayCode: Boolean = false,
  val cardsState: StoredValueCardsState? = null,
  val onRefresh: () -> Unit = EmptyAction2.instance)
