package app.login.di

import infomodule.recommend.InfoModuleRecommendPresenter
import infomodule.recommend.InfoModuleRecommendRepo
import kotlinx.coroutines.Dispatchers

/**
 * The info module recommendation list's module, under the name its presenter factory
 * (PresenterProvider) gives it: it makes the list's presenter over [InfoModuleRecommendRepo], its
 * results handed to the view on the main thread.
 */
class ColorResources {
    fun recommendPresenter(repo: InfoModuleRecommendRepo): InfoModuleRecommendPresenter =
        InfoModuleRecommendPresenter().also {
            it.repo = repo
            it.uiDispatcher = Dispatchers.Main
        }
}
