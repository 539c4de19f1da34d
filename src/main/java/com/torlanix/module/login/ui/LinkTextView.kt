package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import app.login3.LayoutResourceIds
import app.login3.LoginResourceIds

/**
 * The login page's tip under the buttons (layout login_link_text_layout): the member rights and
 * the privacy policy, each a link; the texts wrap where a row runs out.
 */
class LinkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    private val memberRight: TextView
    private val privacy: TextView

    init {
        flexWrap = FlexWrap.WRAP
        LayoutInflater.from(context).inflate(LayoutResourceIds.login_link_text_layout, this, true)
        memberRight = findViewById<TextView>(LoginResourceIds.id_tv_memberright)!!
        privacy = findViewById<TextView>(LoginResourceIds.id_tv_privacy)!!
    }

    fun setMemberRightListener(listener: () -> Unit) {
        memberRight.setOnClickListener { listener() }
    }

    fun setPrivacyListener(listener: () -> Unit) {
        privacy.setOnClickListener { listener() }
    }
}
