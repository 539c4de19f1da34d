/*
 * Abstract ConstraintLayout base that passes context, attributes and style attribute unchanged to
 * the parent constructor.
 */
package shoppingcart.checkout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseConstraintLayout(context: Context, attrs: AttributeSet?, styleAttr: Int) : ConstraintLayout(context, attrs, styleAttr)
