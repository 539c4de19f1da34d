/*
 * Handles one click with one of six actions chosen by type, casting target to the kind that type
 * expects. The actions are opening the promotion list for the stored member card, pushing a store
 * detail fragment, starting a LINE login, closing a period dialog, applying a brand filter, or
 * toggling a service drop-down. A target of another kind fails its cast when clicked, and any type
 * above 4 is treated as the drop-down.
 */
package app.lanbetro

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.settings.AppConfig
import app.cart.period.PeriodDialog
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.px.service.ServiceDropDownView
import app.navigator.FragmentNavigator
import login.LoginMainViewImpl
import app.navigator.ActivityNavigator
import app.resource.AppContextHolder
import app.zenmetix.BrivanorDataStore
import app.navigator.NavigatorFactory
import o2ostore.StoreInfoView
import app.resources.StringIds
import app.galtemex.SelectedTelreMexFilterOption
import app.salepage.service.ServiceDropDownOpenRunnable

// The type selects which kind of target this click is handled for.
class SwitchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val holder = target as CyleTia
                val bundle = Bundle()
                bundle.putString(
                    "com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName",
                    AppConfig.getPromotionChildFragmentName()
                )
                // The card id comes from tier data stored as a JSON string under this key, so that
                // data must already be stored before the click.
                bundle.putInt(
                    "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId",
                    BrivanorDataStore.fromJson(
                        BrivanorDataStore.getStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                        CrmMemberTierData::class.java
                    ).Data.MemberCardId
                )
                // The list screen is asked for at most 30 entries.
                bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 30)
                // The scheme string fills the activity navigator's template, and the bundle is
                // handed along to the promotion list screen.
                val args = arrayOf<Any>(AppContextHolder.context.getString(StringIds.scheme_promotion_list))
                val intent = Intent("android.intent.action.VIEW")
                val navigator = NavigatorFactory.createNavigator(
                    ActivityNavigator.schemeTemplate,
                    args,
                    intent,
                    "android.intent.category.DEFAULT",
                    bundle
                )
                navigator.intent = intent
                navigator.navigate(holder.itemView.context)
            }
            1 -> {
                val storeInfoView = target as StoreInfoView
                val context = storeInfoView.context
                val locationData = storeInfoView.store.locationData
                val bundle = Bundle()
                bundle.putParcelable("o2oStore", locationData)
                val navigator = FragmentNavigator()
                // The detail fragment is placed in the activity's content container with
                // navigation type AddStack, carrying the store's location data under "o2oStore".
                navigator.targetFragment = O2OStoreDetailFragment()
                navigator.containerId = android.R.id.content
                navigator.navigationType = FragmentNavigator.NavigationType.AddStack
                navigator.fragmentArguments = bundle
                navigator.navigate(context)
            }
            2 -> {
                val loginView = target as LoginMainViewImpl
                // The login timer is reset before start so a new LINE login begins without state
                // from an earlier attempt.
                loginView.mFAManager.logStartTime()
                loginView.mFAManager.logEndTime()
                val context = loginView.context
                AnalyticsTracker.getInstance().trackLogin(
                    null,
                    context.getString(StringIds.fa_login_method_line),
                    context.getString(StringIds.fa_login_status_start)
                )
                // The presenter takes over the login only after the start event has been tracked.
                loginView.presenter.onLineLoginClick()
            }
            3 -> {
                val dialog = target as PeriodDialog
                dialog.dismiss()
            }
            4 -> {
                val fragment = target as ProductBrandFilterBottomSheetDialogFragment
                // The sheet is dismissed before the result is read, and the filter is applied and
                // tracked only when the result is a SelectedTelreMexFilterOption.
                fragment.dismiss()
                val option = fragment.productFilterViewModel?.getFilterResult()
                if (option is SelectedTelreMexFilterOption) {
                    fragment.brandFilterInfo.onFilterSelected(option)
                    // Pay and shipping types are joined with the default comma separator. Price
                    // bounds that are not numbers, such as an empty string, are tracked as null,
                    // while "100" becomes 100.0.
                    AnalyticsTracker.getInstance().trackSearchFilter(
                        option.payType.joinToString(),
                        option.shippingType.joinToString(),
                        option.priceLowerBound.toDoubleOrNull(),
                        option.priceUpperBound.toDoubleOrNull(),
                        fragment.brandId,
                        AnalyticsTracker.getCurrencyCode(),
                        null
                    )
                }
            }
            else -> {
                val dropDownView = target as ServiceDropDownView
                // A visible root means the drop-down is open, so this click closes it.
                if (dropDownView.binding.root.visibility == View.VISIBLE) {
                    ServiceDropDownView.closeDropDown(dropDownView)
                } else {
                    val binding = dropDownView.binding
                    // INVISIBLE keeps the views in layout while hidden, and posting the open
                    // runnable to the list lets it run after that layout pass.
                    binding.root.visibility = View.INVISIBLE
                    val listView = binding.list
                    listView.visibility = View.INVISIBLE
                    listView.post(ServiceDropDownOpenRunnable(dropDownView))
                }
            }
        }
    }
}
