package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity
import kotlinx.coroutines.launch
import l4.DateFormatter
import promotion.PromotionStrings
import promotion.R
import promotiondetail.DetailInfoEvent
import promotiondetail.PromotionDetailInfoViewModel
import promotiondetail.setupDataCoroutine
import promotionengine.PromoteCartState

/**
 * A promotion's detail info: takes the module scheme's new-promotion-detail links (AppNavigator.openNewPromotionDetail:
 * the promotion page's rules tap, PromotionDataLambda; a store-only promotion in the CMS, ActionClickListener) in the
 * promotion page's layout. It loads the promotion of the link's id (setupDataCoroutine: the member's scope, then the
 * detail) and shows its name, its period and its rules, a line each; its title says whether the promotion gives
 * reward points (DetailInfoEvent.type).
 */
class PromotionDetailInfoActivity : NyActionBarActivity() {

    private val viewModel: PromotionDetailInfoViewModel by viewModels()

    /** The promotion's name, period and rules, once loaded. */
    lateinit var content: LinearLayout
        private set

    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_activity)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(this)
        findViewById<FrameLayout>(ViewIds.content_frame).apply {
            addView(ScrollView(context).apply { addView(content) })
            addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        viewModel.loadingLiveData.observe(this) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.detailInfoLiveData.observe(this, ::show)
        val promotionId = intent.getIntExtra(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider.PromotionId", 0)
        lifecycleScope.launch { setupDataCoroutine(viewModel, promotionId, true) }
    }

    private fun show(event: DetailInfoEvent) {
        setActionBarTitleRes(
            if (event.type == PromoteCartState.RewardPoint) PromotionStrings.strings_promote_reward_points_activity_title
            else PromotionStrings.strings_promote_promote_activity_title
        )
        val data = event.data ?: return
        val start = data.startDateTime
        val end = data.endDateTime
        val period = if (start != null && end != null) DateFormatter(start.timeLong, end.timeLong).toString() else ""
        // the gift and point kinds' list of reach rules, else the promotion's one rule
        val rules = data.ruleList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(data.rule)
        content.removeAllViews()
        (listOf(data.name.orEmpty(), period) + rules).filter { it.isNotEmpty() }
            .forEach { content.addView(TextView(this).apply { text = it }) }
    }
}
