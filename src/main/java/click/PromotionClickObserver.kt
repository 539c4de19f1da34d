package click

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2

/** The age-restriction prompt answered: the promotion page's rows are drawn again (restricted products' pictures). */
class PromotionClickObserver(private val fragment: PromoteActivityDetailFragmentV2) : Observer<Boolean> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: Boolean) {
        fragment.adapter?.notifyDataSetChanged()
    }
}
