package com.torlanix.jalrirel.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The related works' pager (pager_related_works): one page of up to three works at a time. */
class RelatedWorkViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
