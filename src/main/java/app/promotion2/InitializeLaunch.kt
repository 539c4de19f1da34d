/*
 * Loads a promotion's detail for the presenter's shop and sets up the screen. It refreshes
 * favourite ids, fetches the detail and checks the return code and date window, then builds the
 * groups, tabs and tab hint before asking the presenter to load sale pages. Results go into
 * presenter-owned state (promotionList, promotionGroups, currentTagId, isPaging, listStore) that
 * later loads such as LoadMoreLaunch read. finish always runs, so loading is cleared even after an
 * early return or an error.
 */
package app.promotion2

import android.view.View
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import membercollection.MemberCollectionIdFetcher
import app.resources.StringIds
import promotion.PromotionStrings
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import app.dialog.AlertDialogHelper
import app.date.DateFormatHelper
import app.promotion.PromotionTargetType
import app.api.ApiReturnCode
import promotion3.PromoteCartState

class InitializeLaunch(
    private val logErrors: Boolean,
    private val presenter: PromoteDetailPresenter
) {
    /**
     * Errors never reach the caller; they go to ErrorHandler only when logErrors is true.
     */
    suspend operator fun invoke() {
        try {
            load()
        } catch (error: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(error)
            }
        } finally {
            finish()
        }
    }

    private suspend fun load() {
        val memberFavoritePageIds = presenter.promotionList
        memberFavoritePageIds.clear()
        memberFavoritePageIds.addAll(MemberCollectionIdFetcher().fetchMemberCollectionIds())

        val result = presenter.repository.fetchPromotionEngineDetail(presenter.shopId)
        val view = presenter.view
        // Only API0001 continues past this block; API0004 shows a dialog whose button uses
        // ShowLoginClickListener, and every other code just shows the server message.
        when (ApiReturnCode.from(result.returnCode)) {
            ApiReturnCode.API0001 -> {
                val now = DateFormatHelper.getCurrentTime()
                // A missing start or end time counts as 0, so a missing start never blocks, while
                // a missing end is below any positive current time and reports the promotion as
                // ended.
                if ((result.data?.startDateTime?.timeLong ?: 0) > now!!) {
                    view.showMessage(view.getString(PromotionStrings.promotion_has_not_yet_begun))
                    return
                }
                if ((result.data?.endDateTime?.timeLong ?: 0) < now) {
                    view.showMessage(view.getString(PromotionStrings.strings_promotion_discount_is_end))
                    return
                }
            }
            ApiReturnCode.API0004 -> {
                AlertDialogHelper.showDialog(view.requireActivity(), result.message, false, view.requireActivity().getString(StringIds.ok), ShowLoginClickListener(view))
                return
            }
            else -> {
                view.showMessage(result.message)
                return
            }
        }

        presenter.showPrompts(result.data?.promotionId ?: 0, result.data?.prompts.orEmpty())

        presenter.listStore.reset()

        // init data
        val promotionGroups = presenter.promotionGroups
        promotionGroups.clear()

        presenter.promotionTargetType = PromotionTargetType.PromotionSalePage

        // bind to screen
        var promotionEngineType = PromotionEngineTypeEnum.from(result.data?.promotionEngineType)
        view.bindPromotionEngineType(promotionEngineType)

        val memberTierList = result.data?.promotionEngineMemberTierList
        // True only when detail data exists, its member tier list is non-empty and the member-tier
        // flag is not disabled.
        presenter.mutableLoading.postValue(!(result.data == null || memberTierList == null || memberTierList.isEmpty() || FeatureFlags.isMemberTierDisabled())
        )
        PromoteCartState.from(result.data?.promotionEngineType)?.let {
            presenter.mutableState.postValue(it)
        }

        // LoadMoreLaunch uses token-based paging only when this is true, that is only for
        // DiscountReachPriceWithFreeGift.
        presenter.isPaging = PromotionEngineTypeEnum.from(result.data?.promotionEngineType) ==
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift
        val isFreeGift = PromotionEngineTypeEnum.isPromotionEnginFreeGift(promotionEngineType)

        val giftRuleItems = if (isFreeGift) presenter.repository.toGiftRuleItems(result.data?.giftRules, promotionEngineType) else emptyList()
        result.data?.let {
            view.bindPromotionDetail(it, giftRuleItems)
        }

        // Add group data
        if (result.data?.groupList?.size ?: 0 > 1 &&
            promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece
        ) {
            result.data?.groupList?.let {
                promotionGroups.addAll(it)
            }
        } else if (promotionEngineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
            if (result.data?.mustCollectionId?.isNotEmpty() == true) {
                result.data?.mustCollectionId?.let {
                    promotionGroups.add(PromotionEngineGroup(it, "", ""))
                }
            }
            promotionGroups.add(PromotionEngineGroup("", "", ""))
        } else {
            promotionGroups.add(PromotionEngineGroup("", "defaultGroup", ""))
        }

        // The list is never empty here, so this reads the first group; a null tag id becomes an
        // empty string, which LoadMoreLaunch then uses as its key.
        presenter.currentTagId = promotionGroups.firstOrNull()?.tagId.orEmpty()

        // Multi-group DiscountReachGroupsPiece skips onPromotionDetailLoaded; every other case
        // passes it the full result.
        if (result.data?.groupList?.size ?: 0 > 1 &&
            promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece
        ) {
            // do nothing
        } else {
            presenter.onPromotionDetailLoaded(result)
        }

        presenter.listStore.initGroups(promotionGroups)

        view.bindPromotionGroups(promotionGroups)

        // init tab
        if (promotionGroups.size >= 2) {
            view.initTabs(promotionEngineType)
            // the tab hint is shown only once per preference key
            val key = if (promotionEngineType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
            } else {
                "com.torlanix.promotion.tabhint.haveshown"
            }
            if (presenter.repository.sharedPreferences?.getBoolean(key, false) == true) {
                view.tabHintLayout.visibility = View.GONE
            } else {
                view.showTabHint(promotionEngineType)
            }
        } else {
            view.tabLayoutContainer.value.visibility = View.GONE
            view.tabHintLayout.visibility = View.GONE
        }

        presenter.bindPromotionData(result.data)
        presenter.loadSalePages(
            promotionEngineType,
            result.data?.categoryList ?: emptyList(),
            result.data?.mustCollectionId
        )
    }

    private fun finish() {
        presenter.isLoading = false

        with(presenter.view) {
            hideLoading()
        }
    }
}
