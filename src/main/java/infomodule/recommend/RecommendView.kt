/*
 * Callbacks the presenter uses to show a loaded list, show an empty state, or end loading.
 */
package infomodule.recommend

import app.infomodule2.InfoModuleRecommend

interface RecommendView {
    fun showList(list: List<InfoModuleRecommend>)
    fun showEmpty()
    fun hideLoading()
}
