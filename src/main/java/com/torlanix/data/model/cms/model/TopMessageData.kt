package com.torlanix.data.model.cms.model

import app.header.model.TopMessageDataResponse

/**
 * The line of text a CMS header shows above the page: its text and colours, and the link a tap
 * opens. Only a message that is turned on and has text is shown.
 */
data class TopMessageData(
    val text: String,
    val color: String?,
    val backgroundColor: String?,
    val linkUrl: String?,
    val urlType: String?,
) {
    companion object {
        /** Null when the header has no message, it is turned off or its text is empty. */
        fun from(response: TopMessageDataResponse?): TopMessageData? {
            if (response == null || response.isTurnOn != true || response.text.isNullOrEmpty()) return null
            return TopMessageData(response.text, response.color, response.backgroundColor, response.linkUrl, response.urlType)
        }
    }
}
