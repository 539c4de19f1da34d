package app.shoppingcart.ui

/** The set-password (register) page as its presenter drives it: a [ReachQtyView] that also shows the next-step text and the opt-in group. */
interface LoginRegisterView : ReachQtyView {
    fun showNextStepText()
    fun showOptInGroup(isChecked: Boolean)
}
