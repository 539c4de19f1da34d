package app.search.viewmodel

import app.api.StandInHosts
import app.api.StandInTest
import app.productcard.MemoryEntityStore
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.search.SearchDataSources
import app.search.SearchPageRecommendARepo
import app.search.SearchResultPageRecommendARepo
import app.settings.AppSettingPrefs
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** A keyword search gives the shop's products whose title holds the keyword, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchResultViewModelTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        // Context and environment are set before the backend starts and before any view model is
        // built.
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
    }

    /**
     * The backend is stopped after each test, so every test starts its own.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aKeywordSearchGivesTheMatchingProducts() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SearchResultViewModel(
            app,
            SearchDataSources(MemoryEntityStore(), SearchPageRecommendARepo(app), SearchResultPageRecommendARepo(app), AppSettingPrefs(app)),
        )
        viewModel.keywordState.value = "tea"
        viewModel.requestSearch(SearchLoadType.NORMAL, false)
        // Results arrive asynchronously, so this waits while pageResults is still null.
        StandInHosts.idleWhile { viewModel.pageResults.value == null }

        val page = viewModel.pageResults.value!!
        // page.first is the product list, in the order it was returned; page.second carries
        // totalLength, which is 2 here, matching the two titles.
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml"), page.first.map { it.title })
        assertEquals(2, page.second.totalLength)
    }
}
