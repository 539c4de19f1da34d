/*
 * For links whose Action value classifies as an employee referral code, adds a login-status check
 * interceptor whose action redirects to the rt value.
 */
package com.torlanix.module.login.router

import android.content.Context
import com.torlanix.base.router.LoginStatusCheckInterceptor
import app.util.RefereeLinkHandler
import app.routing.InfoBuilder

/**
 * 處理來自 LoginRtDeterminer 的連結並設定自訂攔截器。
 */
internal class RtLoginInterceptorSetup(
    private val context: Context,
    private val url: String,
    private val rtValue: String?,
) : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {

        val linkType = with(RefereeLinkHandler) {
            // The pattern selects the word characters after "Action=", matched in any case, e.g.
            // "Join" from "action=Join&x=1".
            url.findLinkType("(?<=(?i)Action=)(\\w+)")
        }

        if (linkType == RefereeLinkHandler.LinkType.EMPLOYEE_REFERRAL_CODE) {
            info.addInterceptors(LoginStatusCheckInterceptor())
            info.withInterceptInfo(LoginStatusCheckInterceptor::class, LoginInterceptorConfig(rtValue))
        }
    }
}
