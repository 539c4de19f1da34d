/*
 * Recycler adapter for a dropdown list of service pages, where each row shows a wrapper's name.
 * The row whose adapter position equals selectedPosition is drawn in black, bold, with its check
 * image shown. Other rows use another color, normal weight and a hidden image. Tapping a row sends
 * its position and wrapper to listener through ServiceItemClickListener.
 */
package app.salepage.service

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resource.ColorResources
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.ColorRes2
import app.ui.binding.ImageTextBinding
import com.torlanix.px.telremex.data.ServicePageWrapper

class ServiceDropDownAdapter : RecyclerView.Adapter<ServiceDropDownAdapter.ServiceItemViewHolder>() {
    /**
     * Read on every bind, so a change shows only on rows bound again afterwards.
     */
    var selectedPosition: Int = 0
    /**
     * Both must be assigned before the RecyclerView queries the adapter, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var list: List<ServicePageWrapper>
    lateinit var listener: (Int, ServicePageWrapper) -> Unit

    override fun getItemCount(): Int = this.list.size
    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val wrapper = this.list[position]; val binding = holder.binding; binding.text.text = wrapper.name; val adapterPosition = holder.adapterPosition; val selected = this.selectedPosition; val image = binding.image; val root = binding.root; val text = binding.text
        // Each branch sets color, typeface and image visibility, so a recycled holder keeps no
        // styling from an earlier row.
        if (adapterPosition == selected) { text.setTextColor(ContextCompat.getColor(root.context, ColorResources.black)); text.typeface = Typeface.DEFAULT_BOLD; image.visibility = View.VISIBLE } else { text.setTextColor(ContextCompat.getColor(root.context, ColorRes2.cms_color_black_20)); text.typeface = Typeface.DEFAULT; image.visibility = View.GONE }
        // A new listener on every bind captures this bind's position.
        holder.itemView.setOnClickListener(ServiceItemClickListener(this, position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        // Binds the two children by ID and throws NullPointerException naming the missing resource
        // if either is absent; the root is cast to ConstraintLayout.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.salepage_list_service_dropdown_item, parent, false); val checkId = ViewIds.check; val checkView = ViewBindings.findChildViewById<View>(view, checkId); if (checkView == null) { val missingId = ViewIds.check; throw NullPointerException(("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))) }; val textId = ViewIds.service_text; val textView = ViewBindings.findChildViewById<View>(view, textId); if (textView == null) { val missingId = ViewIds.service_text; throw NullPointerException(("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))) }; return ServiceItemViewHolder(binding = ImageTextBinding(checkView as ImageView, textView as TextView, view as ConstraintLayout))
    }

    inner class ServiceItemViewHolder(binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ImageTextBinding = binding
    }
}
