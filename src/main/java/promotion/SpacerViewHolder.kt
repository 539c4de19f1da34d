/*
 * View holder for SpacerItem rows that adds nothing to the base holder.
 */
package promotion

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator

class SpacerViewHolder(
    view: View
) : ShoppingCartItemDecorator.ViewHolder<SpacerItem>(view)
