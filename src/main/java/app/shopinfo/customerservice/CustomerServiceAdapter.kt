/*
 * Shows a shop's customer-service contacts in a RecyclerView, optionally followed by one
 * send-message row. Each item is an ItemWrapper whose viewType drives both getItemViewType and
 * onCreateViewHolder's choice of layout and holder. onBindViewHolder fills only contact rows. It
 * picks the type label, icon, name text, colour and click listener from the contact's type and,
 * for the other type, from the form of its link. The item list is fixed at construction and never
 * changes afterwards.
 */
package app.shopinfo.customerservice

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.category.ClickActionListener
import app.customerservice.CustomerServiceViewHolder
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.ColorRes2
import app.shopinfo.customerservice.holder.BaseViewHolder
import app.shopinfo.customerservice.holder.LineClickListener
import app.shopinfo.customerservice.holder.ResourceIdHolder
import app.shopinfo.customerservice.holder.WebLinkClickListener
import app.text.span.appendWithSpans
import category.viewholder.ClickDispatcher
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import productbrand.category.ClickListener

@StabilityInferred(parameters = 0)
internal class CustomerServiceAdapter(
    showSendMessage: Boolean,
    data: List<CustomerService>
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Keeps the constructor data in input order, with contacts as view type 1 and the optional
     * send-message row appended last as type 2. With three contacts and showSendMessage true there
     * are four items, and position 3 is the send-message row.
     */
    private val items: MutableList<ItemWrapper<*>> = run {
        val list: MutableList<ItemWrapper<*>> = data
            .map { ItemWrapper.CustomerServiceItem(it) }
            .toMutableList()
        if (showSendMessage) {
            list.add(ItemWrapper.SendMessageItem(Unit, 2))
        }
        list
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Send-message rows, and any holder that is not a CustomerServiceViewHolder, return here
        // without binding, so the send-message layout gets nothing set by this adapter.
        val item = items[position] as? ItemWrapper.CustomerServiceItem ?: return
        val customerServiceViewHolder = holder as? CustomerServiceViewHolder ?: return

        // Clears any listener left by an earlier bind of a recycled holder. The other-type branch
        // with a plain link, and unmatched types, set no listener of their own, so without this
        // line they would keep a stale one.
        customerServiceViewHolder.nameView().setOnClickListener(null)

        customerServiceViewHolder.displayTime.value.text = item.customerService.displayTime ?: ""

        // The note is shown only when it is non-null and non-empty, and is hidden in both other
        // cases, so a recycled row never keeps an earlier note.
        item.customerService.note?.let {
            if (it.isNotEmpty()) {
                customerServiceViewHolder.note.value.visibility = View.VISIBLE
                customerServiceViewHolder.note.value.text = it
            } else {
                customerServiceViewHolder.note.value.visibility = View.GONE
            }
        } ?: run {
            customerServiceViewHolder.note.value.visibility = View.GONE
        }

        val iconView = customerServiceViewHolder.icon
        val typeLabel = customerServiceViewHolder.typeName
        val context = customerServiceViewHolder.context

        when (item.customerService.type) {
            CustomServiceType.PHONE -> {
                val name = item.customerService.name ?: ""
                val link = item.customerService.link ?: ""
                typeLabel.value.text = context.getString(StringResources.shop_customer_phone)
                iconView.value.setImageResource(DrawableIds.icon_phone)
                customerServiceViewHolder.nameView().text = name
                // The phone link is shown as an extension: the extension label followed by the
                // link in regular blue. The view is hidden when the link is null or empty.
                if (link.isNotEmpty()) {
                    customerServiceViewHolder.extensionView().visibility = View.VISIBLE
                    val messageBuilder = SpannableStringBuilder(context.getString(StringResources.shop_customer_phone_ext))
                    messageBuilder.appendWithSpans(link, ForegroundColorSpan(context.resources.getColor(ColorRes2.cms_color_regularBlue, null)))
                    customerServiceViewHolder.extensionView().text = messageBuilder
                } else {
                    customerServiceViewHolder.extensionView().visibility = View.GONE
                }
                // Unlike the other types, this listener receives the name rather than the link,
                // together with 2 and the holder.
                val listener = ClickDispatcher(2, name, customerServiceViewHolder)
                customerServiceViewHolder.nameView().setOnClickListener(listener)
            }

            // LINE and WHATSAPP differ only in label, icon and listener class. The name is shown
            // in regular blue, and the link goes to the listener even when it is empty.
            CustomServiceType.LINE -> {
                val name = item.customerService.name ?: ""
                val link = item.customerService.link ?: ""
                typeLabel.value.text = context.getString(StringResources.shop_customer_line)
                iconView.value.setImageResource(DrawableIds.icon_line)
                val linkBuilder = SpannableStringBuilder()
                linkBuilder.appendWithSpans(name, ForegroundColorSpan(context.resources.getColor(ColorRes2.cms_color_regularBlue, null)))
                customerServiceViewHolder.nameView().text = linkBuilder
                customerServiceViewHolder.extensionView().visibility = View.GONE
                customerServiceViewHolder.nameView().setOnClickListener(LineClickListener(customerServiceViewHolder, link))
            }

            CustomServiceType.WHATSAPP -> {
                val name = item.customerService.name ?: ""
                val link = item.customerService.link ?: ""
                typeLabel.value.text = context.getString(StringResources.shop_customer_whatsapp)
                iconView.value.setImageResource(DrawableIds.icon_whatsapp)
                val linkBuilder = SpannableStringBuilder()
                linkBuilder.appendWithSpans(name, ForegroundColorSpan(context.resources.getColor(ColorRes2.cms_color_regularBlue, null)))
                customerServiceViewHolder.nameView().text = linkBuilder
                customerServiceViewHolder.extensionView().visibility = View.GONE
                customerServiceViewHolder.nameView().setOnClickListener(ClickListener(customerServiceViewHolder, link))
            }

            CustomServiceType.OTHER -> {
                val name = item.customerService.name ?: ""
                val link = item.customerService.link ?: ""
                typeLabel.value.text = context.getString(StringResources.shop_customer_other)
                iconView.value.setImageResource(DrawableIds.icon_other_customer_service)
                val builder = SpannableStringBuilder()
                val linkBuilder: String
                val color: Int
                // Other-type links take one of three paths. An email-pattern match shows the name
                // in blue with a ClickActionListener given 1 and the link. An http or https URI
                // shows the name in blue with a WebLinkClickListener. Anything else shows name,
                // colon string and link in black with no listener.
                if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
                    linkBuilder = name
                    color = context.resources.getColor(ColorRes2.cms_color_regularBlue, null)
                    customerServiceViewHolder.nameView().setOnClickListener(ClickActionListener(1, customerServiceViewHolder, link))
                } else {
                    val uri = try { Uri.parse(link) } catch (e: Exception) { null }
                    // A failed parse or a missing scheme, as for an empty link or a bare handle,
                    // falls to the black text. The check is case-sensitive, so an upper-case HTTP
                    // scheme lands there too.
                    if (uri?.scheme == null || (uri.scheme != "http" && uri.scheme != "https")) {
                        linkBuilder = name + context.getString(StringResources.colon) + link
                        color = context.resources.getColor(ColorRes2.cms_color_black, null)
                    } else {
                        linkBuilder = name
                        color = context.resources.getColor(ColorRes2.cms_color_regularBlue, null)
                        customerServiceViewHolder.nameView().setOnClickListener(WebLinkClickListener(customerServiceViewHolder, link))
                    }
                }
                builder.appendWithSpans(linkBuilder, ForegroundColorSpan(color))
                customerServiceViewHolder.nameView().text = builder
                customerServiceViewHolder.extensionView().visibility = View.GONE
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(LayoutIds.shop_info_customer_item, parent, false)
                CustomerServiceViewHolder(view)
            }
            2 -> {
                val view = inflater.inflate(LayoutIds.shop_info_customer_send_message_item, parent, false)
                ResourceIdHolder(view)
            }
            else -> {
                // Fallback for view types other than 1 and 2, which this adapter's items never
                // carry: an empty View wrapped in a base holder.
                BaseViewHolder(View(parent.context))
            }
        }
    }
}
