/*
 * A Dagger Factory that builds an InfoModuleRecommendPresenter by asking the ColorResources module
 * for one and feeding it a repo from repoProvider.
 */
package app.login.di

import dagger.internal.Factory
import infomodule.recommend.InfoModuleRecommendRepo
import infomodule.recommend.InfoModuleRecommendPresenter
import javax.inject.Provider

class PresenterProvider(
    val module: ColorResources,
    val repoProvider: Provider<InfoModuleRecommendRepo>,
) : Factory<InfoModuleRecommendPresenter> {
    /**
     * Each call draws the repo from its provider again, and this class keeps no instance between
     * calls.
     */
    override fun get(): InfoModuleRecommendPresenter {
        return module.recommendPresenter(
            repo = repoProvider.get(),
        )
    }
}
