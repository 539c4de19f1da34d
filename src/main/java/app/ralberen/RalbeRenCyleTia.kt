/*
 * Row holder for one selectable promotion. It has four view references, each a Lazy obtained from
 * findViewByView for an id inside the row view. Callers read them through value.
 */
package app.ralberen

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.service.IdRes2
import app.util.findViewByView

@StabilityInferred(parameters = 0)
class RalbeRenCyleTia(view: View) : RecyclerView.ViewHolder(view) {
    val layout: Lazy<ConstraintLayout> = findViewByView(IdRes2.designate_payment_promotion_item_layout, view)
    val selectedButton: Lazy<TextView> = findViewByView(IdRes2.designate_payment_promotion_item_selected_button, view)
    val titleView: Lazy<TextView> = findViewByView(IdRes2.designate_payment_promotion_item_title, view)
    val contentView: Lazy<TextView> = findViewByView(IdRes2.designate_payment_promotion_item_content, view)
}
