package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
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
import kotlinx.coroutines.launch
import promotiondetail.PromotionDetailInfoViewModel
import promotiondetail.setupDataCoroutine

/**
 * A promotion's detail page (PromoteActivity's content, by name from PromotionRouteProvider): the
 * promotion's name, top block text and rules, loaded for the "promotionid" argument by the
 * promotion detail's view model (setupDataCoroutine: PromotionDetailInfoRepo's scope check, then
 * getPromotionEngineDetail), with a progress bar while it loads.
 */
class PromoteDetailFragment : Fragment() {

    private val viewModel: PromotionDetailInfoViewModel by viewModels()
    private lateinit var content: LinearLayout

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
            (listOfNotNull(data.name, data.topBlockText) + rules).filter { it.isNotEmpty() }.forEach {
                content.addView(TextView(requireContext()).apply { text = it })
            }
        }
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid") ?: 0
        viewLifecycleOwner.lifecycleScope.launch { setupDataCoroutine(viewModel, promotionId, true) }
    }
}
