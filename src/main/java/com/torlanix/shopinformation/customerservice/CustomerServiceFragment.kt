package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shopinfo.customerservice.CustomerServiceAdapter
import com.torlanix.data.model.shopintroduction.CustomerService

/**
 * The shop-information page's customer-service tab: the shop's contacts (the
 * "com.torlanix.shopintroduction.customer" argument), one row each (CustomerServiceAdapter): its
 * kind, its name or number (a phone number's tap opens the dialer, a link's its page), its hours and
 * its note. The shop's functions (its other argument) carry nothing in the tree, so no send-message
 * row is added.
 */
class CustomerServiceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val services = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "com.torlanix.shopintroduction.customer", CustomerService::class.java)
        }.orEmpty()
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = CustomerServiceAdapter(false, services)
        return list
    }
}
