package com.torlanix.product.productplus

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.resource.ActivityExtrasProvider
import app.resource.LayoutIds
import app.resources.R
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.web.WebViewWithControlsFragment

/**
 * A product's spec (size) chart: the chart's HTML (the spec chart service's content, as the product page hands it
 * on) shown as a web page, under a bar with the chart's title and a close button (ProductSpecChartWebActivityArgs).
 */
class ProductSpecChartWebActivity : AppCompatActivity() {

    private val args by RouteArgsLazy(ProductSpecChartWebActivityArgs::class, ActivityExtrasProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.product_spec_chart_web_activity)
        requireViewById<TextView>(R.id.title).text = args.title
        requireViewById<TextView>(R.id.close_icon).setOnClickListener { finish() }
        // After recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            val page = WebViewWithControlsFragment().apply {
                arguments = Bundle().apply { putString("com.torlanix.extra.html", args.htmlContent) }
            }
            supportFragmentManager.beginTransaction().add(R.id.content_frame, page).commit()
        }
    }
}
