package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.settings.AppConfig
import com.torlanix.web.WebViewWithControlsFragment

/**
 * A shop activity's (event's) detail: the shop's web page of the activity whose id the "activityId"
 * extra carries (AppNavigator.buildActivityDetail, the sidebar's activity rows), at the address the
 * app's share link of an activity names ("v2/activity/{id}" on the app server), under a toolbar.
 */
class ActivityDetailActivity : NyActionBarActivity() {

    private var contentId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) contentId = savedInstanceState.getInt("contentId", contentId)
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val toolbar = Toolbar(this)
        root.addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(this)
        content.id = contentId
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (savedInstanceState == null) {
            val activityId = intent.getIntExtra("activityId", 0)
            val page = WebViewWithControlsFragment()
            page.arguments = Bundle().apply {
                putString("com.torlanix.extra.url", "https://${AppConfig.getAppServer2()}/v2/activity/$activityId")
            }
            supportFragmentManager.beginTransaction().replace(contentId, page).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("contentId", contentId)
    }
}
