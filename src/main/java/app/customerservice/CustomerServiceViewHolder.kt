package app.customerservice

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.R
import app.shopinfo.customerservice.holder.BaseViewHolder

/**
 * A customer-service contact row (the shop information's customer-service tab, CustomerServiceAdapter):
 * the contact kind's icon and name, the contact's name or number (the tap target), a phone's
 * extension line, the service hours and a note. The mail, phone and app links open from its context.
 */
class CustomerServiceViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val context: Context
        get() = itemView.context

    val icon: Lazy<ImageView> = lazy { itemView.findViewById<ImageView>(R.id.customer_service_icon) }
    val typeName: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.customer_service_type_name) }
    val displayTime: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.customer_service_display_time) }
    val note: Lazy<TextView> = lazy { itemView.findViewById<TextView>(R.id.customer_service_note) }

    private val name: TextView = itemView.findViewById(R.id.customer_service_name)
    private val extension: TextView = itemView.findViewById(R.id.customer_service_extension)

    /** The contact's name or number; its click opens the contact. */
    fun nameView(): TextView = name

    /** A phone contact's extension line. */
    fun extensionView(): TextView = extension
}
