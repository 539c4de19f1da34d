package com.torlanix.data.model.customui.screen.page.section

/**
 * A custom name: a default text and its translations.
 */
class CustomUIText(
    private val text: String?,
    private val translate: List<CustomUITranslatedText>? = null,
) {
    fun getText(): String? = text

    fun getTranslate(): List<CustomUITranslatedText> = translate.orEmpty()
}
