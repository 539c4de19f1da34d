package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the catering reservation detail web page (CateringReservationDetailFragment): the reservation page link it opens. */
data class CateringReservationDetailArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CateringReservationDetailArgs =
            CateringReservationDetailArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}
