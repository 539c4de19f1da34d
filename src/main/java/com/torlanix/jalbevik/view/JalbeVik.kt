package com.torlanix.jalbevik.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The floating toolbox a list screen lays over its content (ids floating_toolbox and the like); its
 * screens find it by id and hide it (SalePageListHost.hideJalbeVik). Its entries, presenter and dialog
 * are read only by listeners still outside the build, so only the view stands here.
 */
class JalbeVik @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
