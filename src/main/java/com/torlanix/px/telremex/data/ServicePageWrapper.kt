package com.torlanix.px.telremex.data

import android.os.Parcelable
import app.salepage.ServiceType
import kotlinx.parcelize.Parcelize

/**
 * One service the PX shop offers (a page of its product tabs and an entry of the service
 * drop-down): its name as the shop's settings give it and its service type.
 */
@Parcelize
data class ServicePageWrapper(
    val name: String,
    val serviceType: ServiceType,
) : Parcelable
