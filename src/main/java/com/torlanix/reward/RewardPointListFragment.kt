/*
 * Shows the shop's reward-point activities as a plain list of names, with a loading view centred
 * over it. The views are built in code and held in [binding] only while the view exists. Once the
 * view is created, a FetchRewardPointsContinuation is launched with this fragment, and that is the
 * only place loading starts. The adapter lives as long as the fragment and reads its own
 * rewardPointLists, so rows change only when that list is replaced and the adapter is notified.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reward2.FetchRewardPointsContinuation
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import kotlinx.coroutines.launch

/**
 * The shop's reward-point activities (the sidebar's reward-point row): loaded by
 * FetchRewardPointsContinuation (web API getRewardPointList) and shown in a plain list, one name a
 * row; the loading view stays while there is nothing to show.
 */
class RewardPointListFragment : ActionBarFragment() {

    /** The page's views: the list and its loading view. */
    class Binding(val root: FrameLayout, val list: RecyclerView, val loadingView: ContentLoadingProgressBar)

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists. Code that runs after a load must check it.
     */
    var binding: Binding? = null

    var rewardPointLists: List<RewardPointList> = emptyList()

    /**
     * Created with the fragment, not with the view, so a recreated RecyclerView is given the same
     * adapter and rows.
     */
    val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val loading = ContentLoadingProgressBar(context)
        root.addView(loading, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        binding = Binding(root, list, loading)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { FetchRewardPointsContinuation(true, this@RewardPointListFragment)() }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment no longer holds the destroyed views.
        binding = null
        super.onDestroyView()
    }

    /** The activities' rows: each shows the activity's name. */
    class Adapter : RecyclerView.Adapter<Adapter.Row>() {

        /**
         * Rows come from this list alone, and replacing it does not refresh the RecyclerView by
         * itself.
         */
        var rewardPointLists: List<RewardPointList> = emptyList()

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val text = TextView(parent.context)
            // This is 16 dp in pixels: at density 2.0 it gives 32 px on every side.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            return Row(text)
        }

        override fun onBindViewHolder(holder: Row, position: Int) {
            // A null name shows as an empty row rather than failing.
            holder.text.text = rewardPointLists[position].name.orEmpty()
        }

        override fun getItemCount(): Int = rewardPointLists.size
    }
}
