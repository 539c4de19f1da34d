package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.cookie.RetailStorePrefs

/**
 * The shopper's PX store ("my store"): the store name and delivery address kept in
 * RetailStorePrefs, under a toolbar whose back button its pages may show.
 */
class SelectRetailStoreActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = RetailStorePrefs.getInstance(this)
        toolbar = Toolbar(this)
        val text = TextView(this).apply {
            text = listOf(prefs.locationStoreName, prefs.deliveryAddress).filter { it.isNotEmpty() }.joinToString("\n")
        }
        setContentView(android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(toolbar)
            addView(text)
        })
    }

    fun showNavigationIcon(show: Boolean) {
        if (show) toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material) else toolbar.navigationIcon = null
    }

    fun setNavigationClickListener(listener: View.OnClickListener) = toolbar.setNavigationOnClickListener(listener)
}
