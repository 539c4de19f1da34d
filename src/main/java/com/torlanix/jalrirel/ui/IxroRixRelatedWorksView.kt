/*
 * Splits a list of related works into pages of up to three and shows them in a pager with a dot
 * indicator. Each page is an IxroRixRelatedWorksView2 that gets the shared click listener and
 * presale flag.
 */
package com.torlanix.jalrirel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.util.findViewByView
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import app.resource.LayoutIds
import app.resource.ViewIds
import app.telviza.IxroRixRelatedWorksView2
import app.sytelio.IxroRixCardData
import app.jalrirel.RelatedWorkListener
import staffboardwidget.RelatedWorkPagerAdapter

class IxroRixRelatedWorksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    init {
        View.inflate(context, LayoutIds.staff_board_related_work_view, this)
    }

    private val viewPager: RelatedWorkViewPager by findViewByView(ViewIds.pager_related_works, this)
    private val dotIndicator: OverflowIndicator by findViewByView(ViewIds.related_works_dot_indicator, this)

    fun bindRelatedWorks(relatedWorks: List<IxroRixCardData>, itemClickListener: RelatedWorkListener, isPresale: Boolean) {
        // Each page shows up to three related works
        val productsGroupedByThree = mutableListOf<IxroRixRelatedWorksView2>()
        // The loop steps i over 0, 3, 6 and so on, so an empty list makes no pages. With 7 works,
        // i is 0, 3 and 6. At i = 6, 8 >= 7 holds, so takeLast(7 % 3 = 1) gives the last work.
        // With 6 works, both pages take slice(i..i + 2).
        for (i in 0..relatedWorks.size - 1 step 3) {
            IxroRixRelatedWorksView2(context).apply {
                setItemClickListener(itemClickListener)
                if (i + 2 >= relatedWorks.size) {
                    addRelatedWorks(relatedWorks.takeLast(relatedWorks.size % 3), isPresale)
                } else {
                    addRelatedWorks(relatedWorks.slice(i..i + 2), isPresale)
                }
            }.apply {
                productsGroupedByThree.add(this)
            }
        }
        // Setting the adapter replaces any pages from an earlier bind.
        viewPager.adapter = RelatedWorkPagerAdapter(context, productsGroupedByThree)
        // The indicator attaches after the adapter is set, so it sees the final page count.
        dotIndicator.attachToViewPager(viewPager, false)
    }
}
