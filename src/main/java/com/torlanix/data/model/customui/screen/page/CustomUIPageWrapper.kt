/*
 * Maps a page of the GraphQL custom UI response into the stored page model. The page's JSON
 * scalars (page attribute, section data and section attribute) are parsed with one shared Gson.
 * Each section's type decides which section subclass is built and which keys of its data object
 * are read.
 */
package com.torlanix.data.model.customui.screen.page

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUIIconUrl
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUIText
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.screen.page.section.LocalResourceIconInfo
import com.torlanix.data.model.customui.screen.page.section.SectionAttribute
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One page of a custom UI screen (header, footer, frequently used ...), as fetched and as stored
 * in the custom UI preferences (Gson).
 */
data class CustomUIPageWrapper(
    val configVersion: Int,
    val pageId: String,
    val pageType: CustomUIPageType,
    val layoutType: CustomUILayoutType,
    val layoutStructure: LayoutStructure?,
    val pageAttribute: Map<String, Any?>?,
    val sections: List<CustomUISectionWrapper>,
) {
    companion object {
        /**
         * A single Gson instance serves every parse here; Gson instances can be shared across
         * threads.
         */
        private val gson = Gson()

        /** Maps a page of the GraphQL response; section details come from each section's JSON. */
        @JvmStatic
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper = CustomUIPageWrapper(
            configVersion = page.configVersion ?: 1,
            pageId = page.pageId.orEmpty(),
            pageType = CustomUIPageType.from(page.pageType),
            layoutType = CustomUILayoutType.from(page.layoutType),
            layoutStructure = page.layoutStructure?.let { LayoutStructure(it.orderedSectionIds?.filterNotNull().orEmpty()) },
            pageAttribute = page.pageAttribute?.let {
                // Parsing into a raw Map gives untyped values, so JSON numbers come back as
                // Double, and the cast to a String-keyed map is unchecked.
                @Suppress("UNCHECKED_CAST")
                gson.fromJson(it.jsonScalerValue, Map::class.java) as Map<String, Any?>?
            },
            sections = page.sections.orEmpty().filterNotNull().map { fromSection(it) },
        )

        /**
         * Builds the base info every section shares, then adds the type-specific fields taken from
         * the section's data JSON.
         */
        private fun fromSection(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper {
            // Data that is absent or not a JSON object (an array, primitive or JSON null) becomes
            // an empty object, so each later key lookup yields null instead of failing.
            val json: JsonObject = section.data?.let { gson.fromJson(it.jsonScalerValue, JsonElement::class.java) }
                ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val type = CustomUISectionType.from(section.sectionType)
            val navAction = NavigationAction.from(section.navAction)
            // A missing id becomes "" and a missing order becomes 0, which sorts the section among
            // the first by order value.
            val baseInfo = CustomUISectionBaseInfo(
                sectionId = section.sectionId.orEmpty(),
                sectionType = type,
                order = section.order ?: 0,
                attribute = section.attribute?.let { gson.fromJson(it.jsonScalerValue, SectionAttribute::class.java) },
                navAction = navAction,
                customUrl = section.customUrl,
            )
            return when (type) {
                // All three bar-icon kinds share one class. Nested icon, custom icon and custom
                // name objects are deserialized by Gson; each one is null when its key is missing
                // or is not an object.
                CustomUISectionType.BottomBarIcon, CustomUISectionType.TopBarIcon, CustomUISectionType.SideBarIcon ->
                    CustomUIBarIconData(
                        baseInfo = baseInfo,
                        navAction = navAction,
                        icon = json.obj("icon")?.let { gson.fromJson(it, LocalResourceIconInfo::class.java) },
                        name = json.str("name"),
                        notifySource = BadgeNotifySource.from(json.str("notifySource")),
                        customIcon = json.obj("customIcon")?.let { gson.fromJson(it, CustomUIIconUrl::class.java) },
                        customName = json.obj("customName")?.let { gson.fromJson(it, CustomUIText::class.java) },
                        customUrl = section.customUrl,
                    )
                // A missing or non-primitive logoUrl gives null.
                CustomUISectionType.ShopLogo -> CustomUIShopLogoData(baseInfo, json.str("logoUrl"))
                // Same lookup for the top-bar image; any other section type keeps only its base
                // info.
                CustomUISectionType.TopBarImage -> CustomUITopBarImageData(baseInfo, json.str("imageUrl"))
                else -> CustomUISectionWrapper(baseInfo)
            }
        }

        /**
         * Returns null when the key is absent or holds anything other than an object.
         */
        private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

        /**
         * A number primitive comes back as its text. JSON null is not a primitive, so it gives
         * null.
         */
        private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
    }
}
