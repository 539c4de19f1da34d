package com.torlanix.data.model.customui.screen.page.section

/**
 * One section of a custom UI page. Sections of a kind the app has no class for keep only their
 * base info. Read back from Gson through com.torlanix.data.gson.CustomUISectionDeserializer.
 */
open class CustomUISectionWrapper(val baseInfo: CustomUISectionBaseInfo) {
    val sectionBaseInfo: CustomUISectionBaseInfo
        @JvmName("sectionBaseInfo") get() = baseInfo

    fun getSectionBaseInfo(): CustomUISectionBaseInfo = baseInfo
}
