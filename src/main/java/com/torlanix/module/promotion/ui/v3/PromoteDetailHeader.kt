package com.torlanix.module.promotion.ui.v3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.promotion.detail.PromotionCountDownHolder
import app.util.ImageLoader
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import promotion.routing.BasketLayoutRes

/**
 * The promotion page's head (PromoteDetailPresenter.bindPromotionData), drawn in [layout]: the promotion's picture,
 * the member tier it is for, its name, its top text, its period (with its countdown in the last 24 hours:
 * PromotionCountDownHolder, ticked by the page's PromoteDetailRefreshTask) and its rules; a tap on the rules opens the
 * promotion's detail.
 */
class PromoteDetailHeader(val layout: LinearLayout) {
    private val context = layout.context
    private val image = ImageView(context).apply { adjustViewBounds = true }
    private val memberLevel = TextView(context)
    private val title = TextView(context)
    private val topBlock = TextView(context)
    private val countDown = LayoutInflater.from(context).inflate(BasketLayoutRes.promotedetail_countdown_layout, layout, false)
    private val rules = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    var countDownHolder: PromotionCountDownHolder? = null

    init {
        listOf(image, memberLevel, title, topBlock, countDown, rules).forEach(layout::addView)
        listOf(image, memberLevel, countDown).forEach { it.visibility = View.GONE }
    }

    fun setImage(url: String) {
        image.visibility = View.VISIBLE
        ImageLoader.getInstance(context).displayImage(image, url)
    }

    fun clearImage() {
        image.visibility = View.GONE
    }

    fun setMemberLevelText(text: String) {
        memberLevel.text = text
        memberLevel.visibility = View.VISIBLE
    }

    fun clearMemberLevelText() {
        memberLevel.visibility = View.GONE
    }

    fun setTitle(text: String) = show(title, text)

    fun setTopBlock(text: String) = show(topBlock, text)

    /** The promotion's period, and its countdown in its last 24 hours; [onEnded] once it has ended. */
    fun setDiscountEndedInfo(data: PromotionEngineDetailData?, onEnded: () -> Unit) {
        countDown.visibility = View.VISIBLE
        countDownHolder = PromotionCountDownHolder(countDown as LinearLayout, onEnded).apply {
            promotionData = data
            refresh()
        }
    }

    fun hideDiscountEndedInfo() {
        countDown.visibility = View.GONE
        countDownHolder = null
    }

    /** One line a rule ([isList]: the gift and point types' list of reach rules, else the promotion's one rule). */
    fun setRules(list: List<String>, isList: Boolean) {
        rules.removeAllViews()
        list.filter { it.isNotEmpty() }.forEach { rule -> rules.addView(TextView(context).apply { text = rule }) }
    }

    fun clearRules() = rules.removeAllViews()

    fun setOnClickDetailListener(listener: () -> Unit) {
        rules.setOnClickListener { listener() }
    }

    private fun show(view: TextView, text: String) {
        view.text = text
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
