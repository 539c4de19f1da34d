/*
 * Function object that returns the recommendation config read from the B repo's config store.
 */
package com.torlanix.product

class RecommendBPrefsLambda(private val repo: ProductPageRecommendBRepo) : () -> Any? {

    override fun invoke(): Any? {
        return repo.configPrefs.recommendationConfig
    }

}
