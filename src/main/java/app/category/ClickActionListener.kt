/*
 * Dispatches a click by type. Type 0 casts target to ChipCategoryAdapter and data to
 * SubCategoryWrapper, then reports the category id. Any other type casts target to
 * CustomerServiceViewHolder and data to an email address, then starts a mailto SENDTO intent.
 */
package app.category

import android.content.Intent
import android.net.Uri
import android.view.View
import app.customerservice.CustomerServiceViewHolder

class ClickActionListener(
        private val type: Int,
        private val target: Any,
        private val data: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val adapter = target as ChipCategoryAdapter
                val wrapper = data as SubCategoryWrapper
                adapter.onChipSelected?.invoke(wrapper.categoryId)
            }
            else -> {
                val holder = target as CustomerServiceViewHolder
                val mail = data as String
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mail, null))
                holder.context.startActivity(intent)
            }
        }
    }
}
