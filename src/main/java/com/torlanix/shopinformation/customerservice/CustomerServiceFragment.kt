package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import app.resource.StringResources
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService

/**
 * The shop-information page's customer-service tab: the shop's contacts (the
 * "com.torlanix.shopintroduction.customer" argument) in a plain list, one row each: its kind, its
 * name or number with its link, its hours and its note. (The tree's row adapter,
 * app.shopinfo.customerservice.CustomerServiceAdapter, waits outside the build for its
 * decompiler-merged click listeners.)
 */
class CustomerServiceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val services = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "com.torlanix.shopintroduction.customer", CustomerService::class.java)
        }.orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (service in services) {
            val kind = when (service.type) {
                CustomServiceType.PHONE -> StringResources.shop_customer_phone
                CustomServiceType.LINE -> StringResources.shop_customer_line
                CustomServiceType.WHATSAPP -> StringResources.shop_customer_whatsapp
                else -> StringResources.shop_customer_other
            }
            val lines = listOf(
                getString(kind),
                listOfNotNull(service.name, service.link?.takeIf { it.isNotEmpty() && it != service.name }).joinToString(" "),
                service.displayTime.orEmpty(),
                service.note.orEmpty(),
            ).filter { it.isNotEmpty() }
            val row = TextView(context)
            row.setPadding(padding, padding, padding, padding)
            row.text = lines.joinToString("\n")
            list.addView(row)
        }
        val scroll = ScrollView(context)
        scroll.addView(list)
        return scroll
    }
}
