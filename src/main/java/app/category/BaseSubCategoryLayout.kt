/*
 * Abstract constraint layout for a collapsed row of sub-category chips. Subclasses store an expand
 * callback, may expose their chip group, and handle requests to scroll to a chip.
 */
package app.category

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup

abstract class BaseSubCategoryLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), ScrollToChipListener {

    abstract fun setOnExpandListener(listener: () -> Unit)

    open fun getChipGroup(): ChipGroup? = null
}
