/*
 * Function object that builds a new RecommendConfigStore from the recommendation B repo's context
 * on every call.
 */
package com.torlanix.product

import app.settings.RecommendConfigStore

class RecommendBPrefsInitializer(private val repo: ProductPageRecommendBRepo) : () -> RecommendConfigStore {

    override fun invoke(): RecommendConfigStore {
        return RecommendConfigStore(repo.context)
    }

}
