package com.torlanix.notify

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.R
import com.torlanix.badge.DotTextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import notifytab.NotifyTab

/**
 * The notification page's tabs (AppNavigator.buildNotifyTab): the shop's messages and the member's
 * own (NotifyTab), opened on the tab its "com.torlanix.notifytab.tab" argument names; [currentTab]
 * is the tab shown. The tree holds no source of the messages themselves, so the page shows the tabs.
 */
class NotifyTabFragment : ActionBarFragment() {

    lateinit var tabStrip: TabStrip

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.actionbar_notifytab_fragment, container, false)
        val tab = arguments?.getString("com.torlanix.notifytab.tab")
            ?.let { name -> NotifyTab.values().firstOrNull { it.name == name } }
            ?: NotifyTab.NormalMessage
        currentTab = tab.ordinal
        tabStrip = root.requireViewById(ViewIds.notify_tabs)
        val titles = listOf(R.string.notify_tab_normal_message, R.string.notify_tab_member_message)
        titles.forEachIndexed { index, title ->
            tabStrip.addTab(getString(title)) { select(index) }
        }
        select(currentTab)
        return root
    }

    private fun select(index: Int) {
        currentTab = index
        for (i in 0 until tabStrip.tabCount) {
            (tabStrip.tabsContainer.getChildAt(i) as DotTextView).textView.setTypeface(
                null, if (i == index) Typeface.BOLD else Typeface.NORMAL
            )
        }
    }

    /** The row of tabs; each tab is a [DotTextView]. */
    class TabStrip(context: Context, attrs: android.util.AttributeSet?) : HorizontalScrollView(context, attrs) {

        val tabsContainer = LinearLayout(context)

        val tabCount: Int get() = tabsContainer.childCount

        init {
            isFillViewport = true
            addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        fun addTab(title: String, onClick: () -> Unit) {
            val tab = DotTextView(context)
            tab.textView.text = title
            tab.setOnClickListener { onClick() }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        /** The tab shown (NotifyTab's ordinal). */
        @JvmField
        var currentTab: Int = 0
    }
}
