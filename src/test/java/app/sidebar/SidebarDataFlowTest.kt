package app.sidebar

import app.dordaren.toDordarenResponseFlow
import app.dordaren.transformErrors
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sidebar query's answer becomes the sidebar's category tree (three layers) and CMS menus. */
class SidebarDataFlowTest {

    /**
     * Tea → Green → Sencha makes three layers, while Cups has a null childList; picUrl has no
     * scheme, and activityMenuSwitch is false.
     */
    private val answer = """{"data":{
      "cmsSidebarInfo":{"__typename":"CmsSidebarInfo","categoryMenuSwitch":true,"activityMenuSwitch":false,"customLinkListMenuSwitch":true,
        "activityMenu":{"__typename":"ActivityMenu","title":"Events","caption":null},
        "customLinkListMenu":{"__typename":"CustomLinkListMenu","title":"Links","customLinkList":[
          {"__typename":"CustomLink","text":"Help","linkUrl":"https://x/help","childList":[
            {"__typename":"CustomLink","text":"FAQ","linkUrl":"https://x/faq","childList":[{"__typename":"CustomLink","text":"Returns","linkUrl":"https://x/ret"}]}]}]}},
      "couponList":null,"shopECouponList":[],"shopIntroduction":null,"activityList":[{"__typename":"Activity","id":7,"name":"Sale"}],
      "shopCategoryListV2":{"__typename":"ShopCategoryListV2","categoryList":[
        {"__typename":"MultiLayerCategoryListItem","id":1,"name":"Tea","sort":1,"displayType":"List","picUrl":"//cdn/tea.jpg","isSystemCategory":false,"isParent":true,
         "childList":[{"__typename":"MultiLayerCategoryListItem","id":11,"name":"Green","sort":1,"displayType":"List","picUrl":null,"isSystemCategory":false,"isParent":true,
           "childList":[{"__typename":"MultiLayerCategoryListItem","id":111,"name":"Sencha","sort":1,"displayType":"List","picUrl":null,"isSystemCategory":false,"isParent":false}]}]},
        {"__typename":"MultiLayerCategoryListItem","id":2,"name":"Cups","sort":2,"displayType":"List","picUrl":null,"isSystemCategory":false,"isParent":false,"childList":null}]},
      "remoteConfig":{"__typename":"AndroidRemoteConfig","isSidebarRefereeEnabled":true}}}"""

    @Test
    fun queryAnswerBecomesCategoryTreeAndMenus() = runBlocking {
        val query = Android_getSidebarQuery(1, 0, "Normal", true, true, true, true, false, true, true)
        // parse reads the JSON bytes from an okio Buffer into the query's typed response.
        val response = query.parse(Buffer().writeUtf8(answer), ScalarTypeAdapters.DEFAULT)

        // first() takes one value and stops collecting; runBlocking lets the test call it.
        val model = SidebarModelFlow(SidebarDataFlow(flowOf(response).toDordarenResponseFlow().transformErrors(SidebarQueryErrorHandler))).first()

        val tea = model.categories!![0]
        assertEquals(listOf("Tea", "Cups"), model.categories!!.map { it.name })
        // The scheme-less "//cdn/tea.jpg" comes out with https: in front.
        assertEquals("https://cdn/tea.jpg", tea.picUrl)
        assertEquals("Sencha", tea.childList[0].childList[0].name)
        // A null childList in the answer comes out as an empty list, not null.
        assertTrue(model.categories!![1].childList.isEmpty())
        val links = model.attributes!!.customLinkListMenu!!
        assertEquals("Links", links.title.text)
        // Help → FAQ → Returns, three levels of custom links.
        assertEquals("Returns", links.customSideBarFirstLevel!![0].childList!![0].childList!![0].text)
        // The answer's activityMenuSwitch false shows up as isTurnOn false.
        assertEquals(false, model.attributes!!.activityMenuSwitch!!.isTurnOn)
        assertEquals(7, model.activityList!![0].activityId)
        assertEquals(true, model.refereeEnabled)
    }
}
