package app.category.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.recommend2.NormalProduct

class ComposeViewHolder(
    itemView: ConstraintLayout,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<NormalProduct>(itemView) {

    /**
     * Holds the last bound position; it starts at 0.
     */
    var lastPosition = 0
}
