package app.bundle

import kotlinx.coroutines.flow.filterNotNull

/**
 * The CMS member card's fetches of the member's info, each a cold Flow run on the IO dispatcher.
 */
class CmsStabilityMarker {

    private val complexInfoCollector = CmsMemberComplexInfoCollector()
    private val cardInfoCollector = CmsMemberCardInfoCollector()

    fun getComplexMemberInfo(shopId: Int, queryCmsMemberCardInfo: Boolean, queryCmsMemberDetailInfo: Boolean) =
        complexInfoCollector.getComplexMemberInfo(shopId, queryCmsMemberCardInfo, queryCmsMemberDetailInfo).filterNotNull()

    fun getMemberInfo(shopId: Int) = cardInfoCollector.getCmsMemberCardMemberInfo(shopId)
}
