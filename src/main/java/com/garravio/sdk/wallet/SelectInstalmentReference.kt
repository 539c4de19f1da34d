package com.garravio.sdk.wallet

import app.wallet.ui.DefaultCardItem

class SelectInstalmentReference( private val viewModel: WalletViewModel4 ) : (AllowInstalmentInfo)-> Unit {
  override fun invoke(p1: AllowInstalmentInfo) {

    val mutable = viewModel.cardList
    val cardListObject = mutable.value
    // Only the current default card gets the instalment info; other items are kept.
    val cardList = cardListObject?.methods?.map() { t ->
      if (t is DefaultCardItem && t.isDefault()) t.copy(selectedInstalment = p1) else t
    }
    // Nothing happens when the list is null, because copy is skipped.
    mutable.value = cardListObject?.copy( methods = cardList ?: emptyList())
  }
}
