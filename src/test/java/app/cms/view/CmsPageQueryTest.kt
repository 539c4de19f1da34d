package app.cms.view

import app.api.StandInHosts
import app.converters.ReferenceValueConverter
import backend.ShopBackend
import cms.module.toModuleItem
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.DataArguments
import httpclient.OkHttpClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** The CMS home page query, answered by the backend stand-in, maps to the page's modules and rows. */
class CmsPageQueryTest {
    /**
     * Shared by the class's tests; it must be started before any request is built from
     * hostAndPort.
     */
    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun homePageModulesBecomeRows() {
        // The same adapters object both writes the request body and parses the answer, so the JSON
        // custom scalar is read with the converter it was written with.
        val adapters = ScalarTypeAdapters(mapOf(CustomType.JSON to ReferenceValueConverter()))
        val query = GetCmsPageWithHeaderQuery(1, "index", Input.optional(""), Input.optional(0),
            Input.optional(DataArguments("AndroidApp", Input.optional(9))))
        val request = Request.Builder().url("https://${backend.hostAndPort()}/dordaren/graphql")
            .post(query.composeRequestBody(adapters).toByteArray().toRequestBody("application/json".toMediaType())).build()
        // use closes the response once parsing is done; parse has to read the body's source inside
        // the block, and body!! fails if the answer has no body.
        val data = OkHttpClientFactory.create(Any(), emptyList(), emptyList()).newCall(request).execute().use {
            query.parse(it.body!!.source(), adapters).data!!
        }
        val theme = data.cmsTheme!!
        // mapNotNull leaves out any module that toModuleItem maps to null, so the next assert only
        // checks modules that were mapped.
        val modules = theme.center!!.data!!.mapNotNull { toModuleItem(it!!.fragments.cmsModule) }
        assertEquals(listOf(CmsModuleEnum.BannerA, CmsModuleEnum.QuickEntryA, CmsModuleEnum.CateringReservationOrders, CmsModuleEnum.ProductA, CmsModuleEnum.BannerC, CmsModuleEnum.ProductC,
            CmsModuleEnum.BuyAgainProductA), modules.map { it.type })
        assertEquals(-1, theme.center!!.paging!!.fragments.paging.next)
        // carousel, quick entries, "My reservations" + the member's reservations (filled in by the app), "Best sellers" + 4 cards, "Brands" + its pictures, "New arrivals" + 3 cards, "Buy again" (its
        // products are the member's, filled in by the app)
        val rows = CmsModuleParser.parse(modules, theme.imageRoutePath)
        // The seven modules expand to sixteen rows; the list gives each row's getType value in
        // order.
        assertEquals(listOf(5, 16, 7, 20, 7, 6, 6, 6, 6, 7, 3, 7, 22, 22, 22, 7), rows.map { it.getType() })
        assertEquals("Home", theme.pageMetaData!!.pageContent!!.pageTitle)
    }
}
