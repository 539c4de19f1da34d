package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.CateringReservationDetailArgs

/**
 * The catering reservation detail web page (route CateringReservationDetailRoute, behind the login
 * interceptor): the reservation page at its CateringReservationDetailArgs url.
 */
class CateringReservationDetailFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { startUrl = CateringReservationDetailArgs.fromBundle(it).url }
        super.onCreate(savedInstanceState)
    }
}
