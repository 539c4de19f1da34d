package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import promotiondetail.PromotionDetailInfoRepo

/**
 * A promotion's detail page (PromoteActivity's content, by name from PromotionRouteProvider): the
 * promotion's name, top block text and rules, loaded for the "promotionid" argument through
 * PromotionDetailInfoRepo (the scope check, then getPromotionEngineDetail).
 */
class PromoteDetailFragment : Fragment() {

    private lateinit var content: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid") ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            val data = runCatching { PromotionDetailInfoRepo().fetchDetailInfoData(promotionId) }.getOrNull()
                ?: return@launch
            val rules = data.ruleList?.takeIf { it.isNotEmpty() } ?: listOfNotNull(data.rule)
            (listOfNotNull(data.name, data.topBlockText) + rules).filter { it.isNotEmpty() }.forEach {
                content.addView(TextView(requireContext()).apply { text = it })
            }
        }
    }
}
