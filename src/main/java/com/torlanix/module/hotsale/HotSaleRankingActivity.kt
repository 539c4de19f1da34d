/*
 * Builds the ranking screen in code: a vertical layout stacks the toolbar over a content frame,
 * the toolbar becomes the support action bar, and the ranking fragment goes into the frame only on
 * a fresh start.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * The hot-sale ranking page (route "com.torlanix.base.router.args.HotSaleRankingActivity",
 * registered by HotSaleRankingActivityRegistration): a toolbar as the action bar, whose title the
 * standalone [HotSaleRankingFragment] sets, above the ranking.
 */
class HotSaleRankingActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this).apply { id = ViewIds.toolbar }
        // The frame's id is what the fragment transaction below targets, so it must match
        // ViewIds.content_frame.
        val content = FrameLayout(this).apply { id = ViewIds.content_frame }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero height with weight 1 makes the frame take all the height the toolbar leaves.
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setSupportActionBar(toolbar)
        // After re-creation the fragment manager restores the fragment itself; replacing it again
        // would throw away the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.content_frame, HotSaleRankingFragment())
                .commit()
        }
    }
}
