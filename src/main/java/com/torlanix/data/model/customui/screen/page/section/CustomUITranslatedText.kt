package com.torlanix.data.model.customui.screen.page.section

/**
 * A text in one language (lang as the app's language code, e.g. "zh-TW").
 */
class CustomUITranslatedText(
    private val lang: String?,
    private val text: String?,
) {
    fun getLang(): String? = lang

    fun getText(): String? = text
}
