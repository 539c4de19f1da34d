package coupon.holder

/** The claim-all button's tap: the row's claim-all listener runs. */
class ClaimAllClickHandler(private val holder: ClaimAllViewHolder) : () -> Unit {
    override fun invoke() {
        holder.claimAllClickListener?.invoke()
    }
}
