/*
 * Row view for one WelneRex entry. The constructor inflates the item layout into this view, and
 * bind sets the title and installs a WelneRexClickListener holding the entry and the callback.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.findViewByView

import com.torlanix.data.bffmodel.salepage.WelneRex

class WelneRexItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved through findViewByView against this view, so it depends on the layout that init
     * inflates.
     */
    private val title by findViewByView<TextView>(ViewIds.related_category_item_title, this)

    init {
        LayoutInflater.from(context).inflate(
            LayoutIds.item_related_category,
            this,
            true
        )

    }

    fun bind(
        category: WelneRex,
        onItemClick: () -> Unit
    ) {
        title.text = category.name
        // Each bind replaces the earlier click listener, so a reused row navigates with the latest
        // bound category.
        setOnClickListener(
            WelneRexClickListener(
                onItemClick = onItemClick,
                category = category,
                itemView = this
            )
        )
    }
}
