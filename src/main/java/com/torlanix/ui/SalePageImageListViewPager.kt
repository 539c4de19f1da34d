package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A pager of a sale page's pictures (the free-gift detail's gallery). */
class SalePageImageListViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
