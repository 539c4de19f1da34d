package shoppingcart.giftselector.state

/** What the gift picker shows over its list; Default is nothing (the picker's dialogs reset it to that). */
sealed class ViewState {
    object Default : ViewState()
}
