package com.torlanix.px.telremex.data

import app.salepage.ServiceType

/**
 * One service the PX shop offers (a page of its product tabs and an entry of the service
 * drop-down): its name as the shop's settings give it and its service type.
 */
data class ServicePageWrapper(
    val name: String,
    val serviceType: ServiceType,
)
