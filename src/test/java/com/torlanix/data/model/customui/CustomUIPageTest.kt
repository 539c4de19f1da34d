/*
 * Round-trips one footer page through parsing, storage and reload in plain JUnit.
 * Android_getCustomUIQuery parses the response with a JSON scalar adapter, and
 * CustomUIPageWrapper.from wraps the result. Plain Gson stores the page and a Gson with
 * CustomUISectionDeserializer reads it back. CustomUIPageDataWrapper.from then builds section data
 * whose names, actions, badges and icons are asserted.
 */
package com.torlanix.data.model.customui

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.torlanix.graphql.api.type.CustomType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Main tabs: the bottom bar comes from the custom UI config, which is fetched, mapped to
 * pages and sections, stored with Gson and read back through CustomUISectionDeserializer.
 */
class CustomUIPageTest {

    @Test
    fun footerSectionsSurviveFetchStoreAndReload() {
        // Section data and attributes are JSON held as strings inside the response; the layout
        // orders only Cart and Home, while ShopLogo is a third section outside that order.
        val json = """{"data":{"customUI":{"__typename":"CustomUI","screenType":"Home","apiVersion":"1","pages":[
            {"__typename":"Page","configVersion":2,"pageId":"footer","pageType":"Footer","layoutType":"None",
             "layoutStructure":{"__typename":"LayoutStructure","orderedSectionIds":["Cart","Home"]},"pageAttribute":null,
             "sections":[
               {"__typename":"Section","sectionId":"Home","sectionType":"BottomBarIcon","order":0,"navAction":"NavToHome","customUrl":null,
                "attribute":null,"data":"{\"name\":\"Home\",\"icon\":{\"normalIconType\":\"IconHome\",\"activeIconType\":\"IconHomeSolid\"}}"},
               {"__typename":"Section","sectionId":"Cart","sectionType":"BottomBarIcon","order":1,"navAction":"NavToShoppingCart","customUrl":null,
                "attribute":"{\"badgeMode\":\"Count\"}","data":"{\"name\":\"Cart\",\"notifySource\":\"ShoppingCart\"}"},
               {"__typename":"Section","sectionId":"ShopLogo","sectionType":"ShopLogo","order":2,"navAction":null,"customUrl":null,
                "attribute":null,"data":"{\"logoUrl\":\"https://localhost/logo.png\"}"}]}]}}}"""
        val query = Android_getCustomUIQuery(12, "zh-TW", ScreenType.HOME)
        // The JSON scalar arrives as its text, as the app's JSON adapter hands it over.
        val jsonAdapter = object : CustomTypeAdapter<Any> {
            // decode returns the raw scalar value, so each JSON field stays the string it arrived
            // as; encode wraps a value back the same way.
            override fun decode(value: CustomTypeValue<*>): Any = value.value!!
            override fun encode(value: Any): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value)
        }
        val adapters = ScalarTypeAdapters(mapOf(CustomType.JSON to jsonAdapter))
        // pages[0] is the single footer page; the !! calls fail the test if parsing yields no data
        // or no customUI.
        val page = CustomUIPageWrapper.from(query.parse(Buffer().writeUtf8(json), adapters).data!!.customUI!!.pages[0])
        assertEquals(CustomUIPageType.Footer, page.pageType)

        val stored = Gson().toJson(page)
        // Only reading back needs the deserializer registered for CustomUISectionWrapper; plain
        // Gson wrote the stored text.
        val gson = GsonBuilder().registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer()).create()
        val reloaded = gson.fromJson(stored, CustomUIPageWrapper::class.java)
        val data = CustomUIPageDataWrapper.from(reloaded)

        // Sections follow orderedSectionIds, not the order field: Cart (order 1) is at index 0,
        // Home at index 1, and the unlisted ShopLogo is last at index 2.
        val cart = data.sections[0] as CustomUIBarIconData
        assertEquals("Cart", cart.getIconName())
        assertEquals(NavigationAction.NavToShoppingCart, cart.sectionBaseInfo.action)
        // Count comes from the Cart section's attribute string, parsed after the reload.
        assertEquals(BadgeMode.Count, cart.getSectionBaseInfo().getSectionAttribute()?.getNotificationBadge())
        assertEquals(BadgeNotifySource.ShoppingCart, cart.getNotificationBadgeSource())
        // IconHome is the normal icon type in Home's nested icon object; the active IconHomeSolid
        // is not checked.
        assertEquals("IconHome", (data.sections[1] as CustomUIBarIconData).getIcon().getNormal())
        assertTrue(data.sections[2] is CustomUIShopLogoData)
    }
}
