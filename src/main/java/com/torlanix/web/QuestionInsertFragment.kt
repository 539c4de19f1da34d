package com.torlanix.web

import android.os.Bundle

/**
 * The shop's customer-service questions, where the member asks one (route QuestionInsertRoute,
 * behind the login interceptor; a question-list push and the member zone open it): the shop's web
 * page QuestionInsert ([ShopWebPages.pageUrl]).
 */
class QuestionInsertFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = ShopWebPages.pageUrl("QuestionInsert")
        super.onCreate(savedInstanceState)
    }
}
