package com.torlanix.servicedescription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.StyleableAttrs
import app.resource.ViewIds

/**
 * One section of the mall service introduction (ServiceDescriptionFragment): its heading, its
 * description and, under them, the link line with its arrow ([mArrow]) that the section's tap
 * follows; the three texts come from the layout's childHeadString, childDescripString and
 * childRefString.
 */
class ServiceDescriptionChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The link line with its arrow; hidden for a section without an action. */
    val mArrow: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutIds.service_description_child_view, this, true)
        val head: TextView = findViewById(ViewIds.service_description_child_head)
        val description: TextView = findViewById(ViewIds.service_description_child_des)
        mArrow = findViewById(ViewIds.service_description_child_ref)
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.ServiceDescriptionChildView, 0, 0)
        head.text = a.getString(StyleableAttrs.ServiceDescriptionChildView_childHeadString)
        description.text = a.getString(StyleableAttrs.ServiceDescriptionChildView_childDescripString)
        mArrow.text = a.getString(StyleableAttrs.ServiceDescriptionChildView_childRefString)
        a.recycle()
    }
}
