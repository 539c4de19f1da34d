package app.shopinfo.customerservice.holder

import android.view.View

/** The customer-service list's send-message row, shown as its layout gives it. */
class ResourceIdHolder(itemView: View) : BaseViewHolder(itemView)
