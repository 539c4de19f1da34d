package app.shopinfo.customerservice.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the customer-service list (CustomerServiceAdapter); rows the adapter does not bind use
 * it as it is.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
