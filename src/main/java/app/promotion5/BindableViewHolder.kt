/*
 * RecyclerView view holder base whose subclasses fill their views from one PromotionItemWrapper.
 */
package app.promotion5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.promotion5.model.PromotionItemWrapper

abstract class BindableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: PromotionItemWrapper)
}
