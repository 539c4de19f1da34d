package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.cookie.RetailStorePrefs
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap

/**
 * The shopper's PX store ("my store"): a header with the store name and delivery address kept in
 * RetailStorePrefs, under a toolbar whose back button its pages may show, over the store picker
 * ([SelectRetailStoreFragment], with the store select route's arguments). A store tapped in a picker's list
 * opens the pickup-store map ([openRetailStoreMap]); the store confirmed there is the member's
 * ([onRetailStorePicked]).
 */
class SelectRetailStoreActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var header: TextView
    private var contentId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) contentId = savedInstanceState.getInt("contentId", contentId)
        super.onCreate(savedInstanceState)
        toolbar = Toolbar(this)
        header = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(header)
            addView(FrameLayout(context).apply { id = contentId }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        showMemberStore()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(contentId, SelectRetailStoreFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("contentId", contentId)
    }

    /** The member's store as RetailStorePrefs keeps it, in the header. */
    private fun showMemberStore() {
        val prefs = RetailStorePrefs.getInstance(this)
        header.text = listOf(prefs.locationStoreName, prefs.deliveryAddress).filter { it.isNotEmpty() }.joinToString("\n")
    }

    /** The pickup-store map over the picker, with [stores] (the tapped one selected); its back returns to the picker. */
    fun openRetailStoreMap(stores: List<RetailStoreWrapper>) {
        supportFragmentManager.beginTransaction()
            .replace(contentId, RetailStorePickupMap().apply { this.stores = stores })
            .addToBackStack(null)
            .commit()
    }

    /** The map's store is now the member's: back to the picker, with that store in the header. */
    fun onRetailStorePicked() {
        supportFragmentManager.popBackStack()
        showMemberStore()
    }

    fun showNavigationIcon(show: Boolean) {
        if (show) toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material) else toolbar.navigationIcon = null
    }

    fun setNavigationClickListener(listener: View.OnClickListener) = toolbar.setNavigationOnClickListener(listener)
}
