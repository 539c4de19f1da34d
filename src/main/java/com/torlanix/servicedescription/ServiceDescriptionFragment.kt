/*
 * Shows the mall service introduction page as ServiceDescriptionChildView rows. Tapping the member
 * row opens the login route, the shopping cart row opens the cart, and the receive row opens a web
 * route. The brivaNor row has its arrow hidden and gets no click handler. onCreateView wires the
 * rows, and later onResume may strip the member row's arrow and handler.
 */
package com.torlanix.servicedescription

import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.deeplink.ShoppingCartRouter
import app.helper.FeatureFlags
import app.intent.RouteFactory
import app.route.webRouteByUrl
import com.torlanix.base.views.appcompat.ActionBarFragment

open class ServiceDescriptionFragment : ActionBarFragment() {

    /**
     * Unlike the other rows, this one is kept as a field because onResume changes it after the
     * view exists.
     */
    private lateinit var addToMemberView: ServiceDescriptionChildView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringResources.sidebar_mall_service_intro)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's XML layout params are not resolved against the container.
        val v = inflater.inflate(LayoutIds.service_description_layout, null, false)
        addToMemberView = v.findViewById(ViewIds.service_description_addtomember)
        val shoppingCartView: ServiceDescriptionChildView =
            v.findViewById(ViewIds.service_description_shoppingcart)
        val receiveView: ServiceDescriptionChildView =
            v.findViewById(ViewIds.service_description_receive)
        val brivaNorView: ServiceDescriptionChildView =
            v.findViewById(ViewIds.service_description_brivanor)
        brivaNorView.mArrow.visibility = View.GONE
        addToMemberView.setOnClickListener { RouteFactory.loginMainRoute().navigate(activity, null) }
        shoppingCartView.setOnClickListener {
            ShoppingCartRouter(requireContext()).openShoppingCart()
        }
        receiveView.setOnClickListener {
            webRouteByUrl("com.torlanix.base.router.args.MyLocationBooksFragment").navigate(activity, null)
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Each resume while the flag is on clears the arrow and listener again, and they stay
        // cleared until onCreateView builds a new view.
        if (FeatureFlags.isEnabled()) {
            addToMemberView.mArrow.visibility = View.GONE
            addToMemberView.setOnClickListener(null)
        }
    }
}
