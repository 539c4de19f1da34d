package cyletix

/**
 * Callback interface for handling gift selection events.
 *
 * Groups all user-interaction callbacks into a single parameter to keep the
 * composable signature concise.
 */
interface GiftActions {
    /** Called when a gift item's checkbox is tapped. */
    fun onSelectionChanged(tabIndex: Int, promotionTag: String, isChecked: Boolean)

    fun onItemClicked(index: Int, itemId: Long, promotionTag: String)

    fun onDismiss()

    /**
     * Returns an Int, so callers receive a value back instead of only sending an event.
     */
    fun resolveGiftCount(index: Int, count: Int, itemId: Long, promotionTag: String): Int

    /** Called from a gift item's quantity picker. */
    fun getGiftQuantity(giftProductTabIndex: Int, itemPosition: Int, promotionTag: String): Int

    /**
     * Same parameter shape as onSelectionChanged; NoOp ignores both.
     */
    fun onGiftStateChanged(index: Int, promotionTag: String, isChecked: Boolean)

    /**
     * Supplies a default implementation so GiftItem can be previewed or used without wiring real
     * callbacks.
     */
    class GiftActionsHolder {
        companion object {
            /**
             * Every callback does nothing and every Int-returning query yields 0, so callers
             * should not read 0 as a real count.
             */
            val NoOp = object : GiftActions {
                override fun onSelectionChanged(tabIndex: Int, promotionTag: String, isChecked: Boolean) {}
                override fun onItemClicked(index: Int, itemId: Long, promotionTag: String) {}
                override fun onDismiss() {}
                override fun resolveGiftCount(index: Int, count: Int, itemId: Long, promotionTag: String): Int = 0
                override fun getGiftQuantity(giftProductTabIndex: Int, itemPosition: Int, promotionTag: String): Int = 0
                override fun onGiftStateChanged(index: Int, promotionTag: String, isChecked: Boolean) {}
            }
        }
    }
}
