package app.cart.promotion

/**
 * The server's next-step alert before checkout (the cart's nextStepAlert): its message, its two
 * buttons and whether it pops up at all.
 */
data class AlertDialogInfo(
    val message: String,
    val leftButton: ButtonInfo,
    val rightButton: ButtonInfo,
    val isShowPopup: Boolean,
) {
    /** A button of the alert: its label, what pressing it does, and the path it opens. */
    data class ButtonInfo(
        val name: String,
        val type: PromotionAction,
        val path: String?,
    )
}
