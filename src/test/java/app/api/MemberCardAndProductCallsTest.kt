/*
 * Runs the card manager's unbind, the e-invoice carrier, a reward-point activity, a spec chart,
 * the shop introduction and the article list against a local ShopBackend. Each test starts its own
 * backend and builds a member Retrofit whose interceptor adds the demo member's session cookie to
 * every request. It then puts the resulting services into the app's static holders before calling
 * the continuations. Some tests check state the backend keeps across calls in the same test, such
 * as which cards remain after an unbind or which carrier was saved.
 */
package app.api

import app.api.continuation.FtsApiHolder
import app.api.continuation.GetArticleListContinuation
import app.api.continuation.GetCarrierCodeContinuation
import app.api.continuation.GetShopIntroductionContinuation
import app.api.continuation.carrierCodeUpsertCoroutine
import app.api.continuation.SpecChartFetcher
import app.api.continuation.TransferPointContinuation
import app.api.continuation.UnbindMemberCardContinuation
import app.api.continuation.WebApiClient
import app.api.continuation.getRewardPointDetail
import app.infomodule2.ArticleModuleItem
import backend.ShopBackend
import com.torlanix.base.api.FtsApiClient
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.product.data.SpecChartResponse
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.math.BigDecimal

/**
 * The card manager's unbind, the e-invoice carrier, a reward-point activity, a
 * product's spec chart, the shop's introduction and the info module's articles,
 * through the app's continuations, services, client factory and converters, against the backend stand-in.
 */
class MemberCardAndProductCallsTest {
    private lateinit var backend: ShopBackend

    @Before
    fun startBackend() {
        // A new backend on a free port for each test, stopped again in stopBackend.
        backend = StandInHosts.startOnAnyPort()
        val retrofit = StandInHosts.memberRetrofit(backend)
        WebApiClient.webApiService = retrofit.create(WebApiServiceKt::class.java)
        WebApiClient.webCdnService = retrofit.create(CdnServiceKt::class.java)
        FtsApiHolder.ftsApiService = retrofit.create(FtsApiService::class.java)
        // FtsApiClient reads its own field, so both holders get the same service object.
        FtsApiClient.ftsApiService = FtsApiHolder.ftsApiService
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun unbindingAStoreCardMovesItsPointsToTheOnlineCardFirst() = runBlocking {
        // Makes S0007001 the default card. The test then moves its points to V0001001 and unbinds
        // it, in that order.
        WebApiClient.webApiService.setDefaultMemberCard(MemberBindCardRequestBody(1, "S0007001"))
        // The trailing parentheses call the continuation object. runBlocking lets these calls run
        // inside a plain JUnit test.
        val moved = TransferPointContinuation(TransferPointRequestBody(1, "S0007001", "V0001001"))()
        val unbound = UnbindMemberCardContinuation(MemberCardUnbindRequestBody(1, "S0007001"))()

        assertEquals(TransferPointData.ReturnCode.API0001, moved.returnCode)
        assertEquals(MemberCardUnbindData.ReturnCode.API0001, unbound.returnCode)
        // After the unbind, the member's info lists only V0001001.
        val cards = WebApiClient.webApiService.getMemberInfo(1).body()?.data?.membershipCards.orEmpty()
        assertEquals(listOf("V0001001"), cards.map { it.membershipCardCode })
        val points = WebApiClient.webApiService.getMemberCardsDetail(MemberCardsDetailRequestBody(1, listOf("V0001001"))).body()
        // compareTo is used because BigDecimal.equals also compares scale: 1280 and 1280.00 are
        // not equal, but compareTo gives 0 for them.
        assertEquals(0, BigDecimal(1280).compareTo(points?.data?.single()?.point))
    }

    @Test
    fun rewardPointActivityIsFoundByItsId() = runBlocking {
        assertEquals(1, getRewardPointDetail(1).Datum.Id)
    }

    @Test
    fun productSpecChartIsTheSalePagesChart() = runBlocking {
        // The cast fails the test if fetch answers with any other type.
        val chart = SpecChartFetcher(31, 1001, "zh-TW").fetch() as SpecChartResponse
        assertTrue(chart.data.content.orEmpty().contains("500 ml"))
    }

    @Test
    fun eInvoiceCarrierIsSavedForTheMemberWhenItIsABarCodeCarrier() = runBlocking {
        // Two upserts in the same test: "ABC" is expected to be answered API0002 and "/AB12+.-"
        // API0001.
        val refused = carrierCodeUpsertCoroutine(1, "ABC")
        val saved = carrierCodeUpsertCoroutine(1, "/AB12+.-")

        assertEquals("API0002", refused.returnCode)
        assertEquals("API0001", saved.returnCode)
        // The read-back gives the value from the upsert that answered API0001.
        assertEquals("/AB12+.-", GetCarrierCodeContinuation(1).data)
    }

    @Test
    fun shopIntroductionGivesTheSummaryAndTheCategoryTreesRoot() = runBlocking {
        val introduction = GetShopIntroductionContinuation(1).body()

        // The summary is matched on a fixed phrase from the backend's data, and the category
        // tree's root is expected to have CategoryId 0.
        assertTrue(introduction?.data.orEmpty().contains("生活用品"))
        assertEquals(0, introduction?.ShopIntroduceEntity?.CategoryId)
    }

    @Test
    fun articleListShowsTheNewestArticleFirst() = runBlocking {
        val list = GetArticleListContinuation(1, 0, 100).body()?.data?.list.orEmpty()
        // Each article is wrapped in an ArticleModuleItem so the test checks its title and its
        // slash-separated published date as the module item gives them.
        val cards = list.map { ArticleModuleItem().apply { articleData = it } }

        assertEquals(listOf("Five snacks for a rainy day", "How we pick our tea leaves"), cards.map { it.title })
        // The first card carries the newest article's date, which shows the list comes newest
        // first.
        assertEquals("2026/12/05", cards.first().publishedDate)
    }
}
