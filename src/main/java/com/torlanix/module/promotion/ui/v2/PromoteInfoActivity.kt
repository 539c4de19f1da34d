package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import app.promotion.PromotionDescriptionFormatter
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import l4.DateFormatter
import promotion.PromotionStrings
import promotion.R

/**
 * A promotion's info from before the promotion engine: takes the module scheme's promotion-info links that the rules
 * row's detail text sends (PromotionInfoClickListener) in the promotion page's layout, and shows the promotion the link
 * carries (its RealArgument's parcel): its name, its period and its conditions (PromotionDescriptionFormatter), a line
 * each.
 */
class PromoteInfoActivity : NyActionBarActivity() {

    /** The promotion's name, period and conditions. */
    lateinit var content: LinearLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_activity)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        setActionBarTitleRes(PromotionStrings.strings_promote_promote_activity_title)
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        findViewById<FrameLayout>(ViewIds.content_frame).addView(ScrollView(this).apply { addView(content) })
        val promotion = intent.getBundleExtra(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument"
        )?.let { BundleCompat.getParcelable(it, "com.torlanix.promoteinfo.activity.data", PromotionV2Data::class.java) }
            ?: return
        val period = DateFormatter(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong).toString()
        listOf(promotion.name.orEmpty(), period, PromotionDescriptionFormatter.formatDescription(this, promotion))
            .filter { it.isNotEmpty() }
            .forEach { content.addView(TextView(this).apply { text = it }) }
    }
}
