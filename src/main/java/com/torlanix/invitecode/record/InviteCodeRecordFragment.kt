package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.invitecode2.FirstPageListCallback
import app.invitecode2.InviteCodeRecordAdapter
import app.invitecode2.SecondPageListCallback
import app.resource.LayoutIds
import app.resource.ViewIds
import category.viewholder.CartQtyResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.camera.core.impl.utils.futures.MultiCallbackAdapter
import datasource.CompleteListDataSourceFactory
import datasource.ProcessingListDataSourceFactory
import repository.InviteCodeRecordRepo

/**
 * The invite code records (the invite code page's history): how many invited friends are still in progress and
 * how many completed, over two tabs with their lists (InviteCodeRecordAdapter's two pages, paged from
 * InviteCodeRecordRepo, the invite history call; a page without records shows its empty hint).
 * A tap on the completed count's title explains completion (category.viewholder.CartQtyResult kind 1).
 */
class InviteCodeRecordFragment : Fragment() {

    private val repo = InviteCodeRecordRepo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = InviteCodeRecordAdapter(requireContext())
        val pager = view.findViewById<ViewPager2>(ViewIds.invite_code_record_view_pager)
        pager.adapter = adapter
        TabLayoutMediator(view.findViewById<TabLayout>(ViewIds.invite_code_record_tab), pager, MultiCallbackAdapter(adapter)).attach()
        view.findViewById<View>(ViewIds.invite_code_record_summary_complete_title).setOnClickListener(CartQtyResult(this, 1))

        val processingNumber = view.findViewById<TextView>(ViewIds.invite_code_record_summary_processing_number)
        val completeNumber = view.findViewById<TextView>(ViewIds.invite_code_record_summary_complete_number)
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        val firstPage = FirstPageListCallback(adapter)
        val secondPage = SecondPageListCallback(adapter)
        LivePagedListBuilder(ProcessingListDataSourceFactory(viewLifecycleOwner.lifecycleScope, repo), config).build()
            .observe(viewLifecycleOwner) { list ->
                firstPage(list)
                showCount(list, processingNumber)
            }
        LivePagedListBuilder(CompleteListDataSourceFactory(viewLifecycleOwner.lifecycleScope, repo), config).build()
            .observe(viewLifecycleOwner) { list ->
                secondPage(list)
                showCount(list, completeNumber)
            }
    }

    /** The callbacks that keep the counts shown (a PagedList holds its callbacks weakly). */
    private val countCallbacks = mutableListOf<PagedList.Callback>()

    /** Shows how many records [list] holds in [number], again as its pages come in (the pages load after the list is handed out). */
    private fun showCount(list: PagedList<model.InviteCodeRecordItem>, number: TextView) {
        number.text = list.size.toString()
        val callback = object : PagedList.Callback() {
            override fun onChanged(position: Int, count: Int) = Unit
            override fun onInserted(position: Int, count: Int) { number.text = list.size.toString() }
            override fun onRemoved(position: Int, count: Int) { number.text = list.size.toString() }
        }
        countCallbacks += callback
        list.addWeakCallback(null, callback)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
