/*
 * Serves as the AndroidView factory on the brand page: each call builds a NyBottomNavigationView
 * and routes its wallet-page clicks to a WalletPageClickListener holding the activity.
 */
package com.torlanix.productbrand.category

import android.content.Context
import android.view.View
import app.brand.salepage.WalletPageClickListener
import com.torlanix.views.NyBottomNavigationView

class CreateBottomNavigationView(private val activity: BrandTelreMexActivity) :
    (Context) -> View {
    override fun invoke(context: Context): View {
        return NyBottomNavigationView(context, null).apply {
            setOnWalletPageClickListener(WalletPageClickListener(activity))
        }
    }
}
