package app.customerservice

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A customer-service contact row (the shop information's customer-service tab): the mail link opens from its context. */
class CustomerServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context
}
