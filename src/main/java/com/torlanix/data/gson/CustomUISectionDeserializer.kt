package com.torlanix.data.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionBaseInfo
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.torlanix.data.model.customui.type.CustomUISectionType
import java.lang.reflect.Type

/**
 * Reads a stored section back as the class its baseInfo.sectionType names (bar icon, shop logo,
 * top-bar image); other kinds come back as a plain CustomUISectionWrapper.
 */
class CustomUISectionDeserializer : JsonDeserializer<CustomUISectionWrapper> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CustomUISectionWrapper? {
        if (!json.isJsonObject) return null
        val typeName = json.asJsonObject.getAsJsonObject("baseInfo")?.get("sectionType")
            ?.takeIf { it.isJsonPrimitive }?.asString
        val target: Class<out CustomUISectionWrapper> = when (CustomUISectionType.values().firstOrNull { it.name == typeName }) {
            CustomUISectionType.BottomBarIcon, CustomUISectionType.TopBarIcon, CustomUISectionType.SideBarIcon -> CustomUIBarIconData::class.java
            CustomUISectionType.ShopLogo -> CustomUIShopLogoData::class.java
            CustomUISectionType.TopBarImage -> CustomUITopBarImageData::class.java
            else -> return CustomUISectionWrapper(
                context.deserialize(json.asJsonObject.get("baseInfo"), CustomUISectionBaseInfo::class.java),
            )
        }
        // The concrete classes have no deserializer of their own, so this does not recurse.
        return context.deserialize(json, target)
    }
}
