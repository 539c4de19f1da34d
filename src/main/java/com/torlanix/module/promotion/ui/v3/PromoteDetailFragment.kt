package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.promotion.detail.PromotionCountDownHolder
import app.promotion2.PromoteDetailRefreshTask
import app.promotion2.ShowDiscountEndedDialog
import java.util.Timer
import kotlinx.coroutines.launch
import promotion.routing.BasketLayoutRes
import promotiondetail.PromotionDetailInfoViewModel
import promotiondetail.setupDataCoroutine

/**
 * A promotion's detail page (PromoteActivity's content, by name from PromotionRouteProvider): the
 * promotion's name, top block text, period (with its countdown in the last 24 hours: PromotionCountDownHolder,
 * ticked each second by PromoteDetailRefreshTask; at the end ShowDiscountEndedDialog) and rules, loaded for the
 * "promotionid" argument by the promotion detail's view model (setupDataCoroutine: PromotionDetailInfoRepo's scope
 * check, then getPromotionEngineDetail), with a progress bar while it loads.
 */
class PromoteDetailFragment : Fragment() {

    private val viewModel: PromotionDetailInfoViewModel by viewModels()
    private lateinit var content: LinearLayout
    private var countDownHolder: PromotionCountDownHolder? = null

    /** The countdown's ticks: PromoteDetailRefreshTask runs on [timer] and posts [refreshRunnable] to [handler]. */
    var timer: Timer? = null
    val handler = Handler(Looper.getMainLooper())
    val refreshRunnable = Runnable { countDownHolder?.refresh() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progress = ProgressBar(requireContext())
        content.addView(progress)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.detailInfoLiveData.observe(viewLifecycleOwner) { event ->
            val data = event.data ?: return@observe
            val rules = data.ruleList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(data.rule)
            listOfNotNull(data.name, data.topBlockText).filter { it.isNotEmpty() }.forEach { addText(it) }
            val countDown = layoutInflater.inflate(BasketLayoutRes.promotedetail_countdown_layout, content, false) as LinearLayout
            content.addView(countDown)
            countDownHolder = PromotionCountDownHolder(countDown, ShowDiscountEndedDialog(this)).apply {
                promotionData = data
                refresh()
            }
            timer?.cancel()
            timer = Timer(true).apply { schedule(PromoteDetailRefreshTask(this@PromoteDetailFragment), 1000L, 1000L) }
            rules.filter { it.isNotEmpty() }.forEach { addText(it) }
        }
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid") ?: 0
        viewLifecycleOwner.lifecycleScope.launch { setupDataCoroutine(viewModel, promotionId, true) }
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        handler.removeCallbacks(refreshRunnable)
        countDownHolder = null
        super.onDestroyView()
    }

    private fun addText(text: String) {
        content.addView(TextView(requireContext()).apply { this.text = text })
    }
}
