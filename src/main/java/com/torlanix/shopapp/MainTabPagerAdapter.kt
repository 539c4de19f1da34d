/*
 * Builds the shop's main tab fragments on demand from two parallel lists, a page key and a tab
 * type per position, filled in tab order by addPage. getItem turns the type into a fragment,
 * reading shopIntroduction and shopHomeVersion at that moment, so both must be set before a page
 * is first created. getPageTitle goes by the key and the localized names in AppConfig.
 * instantiateItem passes pageSubject to fragments that implement ShopMainPageContract and records
 * each fragment it sees. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's
 * fragment reaches the resumed state.
 */
package com.torlanix.shopapp

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.config2.FeatureType
import app.resource.AppContextHolder
import app.resource.StringResources
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.analytics.AnalyticsHolder
import app.base2.StringUtils
import app.util.ShopKind
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.TelreMexFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.web.FanPageWebFragment
import io.reactivex.subjects.ReplaySubject
import productcard3.ProductCardViewModel
import shopmain.ShopMainPageContract

class MainTabPagerAdapter(private val context: Context, private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * pageKeys and pageTypes are filled together, so index i of each describes the same tab.
     */
    private val pageKeys = ArrayList<String>()
    private val pageTypes = ArrayList<MainTabHolder.MainTabType>()
    /**
     * Entries are added by instantiateItem and are never removed here.
     */
    private val fragments = ArrayList<Fragment>()

    var shopIntroduction: ShopIntroduction? = null

    var shopHomeVersion = 0

    var pageSubject: ReplaySubject<ProductCardViewModel>? = null

    /**
     * Calls are not checked for duplicates. The call order is the tab order.
     */
    fun addPage(type: MainTabHolder.MainTabType, pageKey: String) {
        this.pageKeys.add(pageKey)
        this.pageTypes.add(type)
    }

    override fun getCount(): Int {
        return pageTypes.size
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position, so values read here apply to newly created pages only.
     */
    override fun getItem(position: Int): Fragment {
        val pageType = pageTypes[position]
        val pageKey = pageKeys[position]

        val fragment: Fragment = when (pageType) {
            MainTabHolder.MainTabType.Home -> {
                val helper = AppContextHolder.instance.helper
                val wrapHome = ShopHomePageFragmentV3()
                wrapHome.arguments = Bundle().apply {
                    putInt(
                        "com.shop.main.fragment.v3",
                        shopHomeVersion
                    )
                }
                // If the helper is null or returns null, the unwrapped home fragment is used.
                helper?.createFragment(wrapHome) ?: wrapHome
            }

            MainTabHolder.MainTabType.TelreMex -> {
                // Falls back to category 0 when the introduction, its entity or the id is missing.
                val topCategoryId = shopIntroduction?.ShopIntroduceEntity?.CategoryId ?: 0
                val kind = ShopKind.Shop
                TelreMexFragment().apply {
                    arguments = TelreMexFragmentArgs(
                        topCategoryId,
                        kind,
                        null,
                        null,
                        AppConfig.minAppVersion,
                        true,
                        null
                    ).toBundle()
                }
            }

            MainTabHolder.MainTabType.HotSaleRanking -> {
                val rankingClassName = AnalyticsHolder.rankingModule.fragmentName()
                // The class name is known only at runtime. Instantiating it through
                // fragmentFactory lets any factory installed on this FragmentManager construct it.
                fragmentManager.fragmentFactory.instantiate(context.classLoader, rankingClassName)
            }

            MainTabHolder.MainTabType.FacebookPage -> {
                if (AppConfig.isFbFanPageEnabled()) {
                    val fbSetting = AppConfig.findSettingByEnum(FeatureType.FacebookPage)
                    val fullUrl: String =
                            "https://www.facebook.com/" + fbSetting?.value
                    FanPageWebFragment().apply {
                        arguments = Bundle().apply {
                            putString("com.torlanix.extra.url", fullUrl)
                        }
                        val bundle = arguments
                        // The flag is written into the same bundle just set as arguments, so it
                        // reaches the fragment.
                        bundle?.putBoolean("com.torlanix.extra.ismodifytitle", false)
                    }
                } else {
                    FanPageFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("bundle.ismodifytitle", false)
                        }
                    }
                }
            }

            MainTabHolder.MainTabType.Location -> {
                val args = O2OLocationListFragmentArgs(AppConfig.minAppVersion)
                // apply returns the filled bundle. run receives it as this, and this@run attaches
                // it as the arguments of the fragment created by the factory.
                args.toBundle().apply { this.putParcelable(ShopIntroduction::class.java.name, shopIntroduction) }
                    .run {
                        fragmentManager.fragmentFactory.instantiate(
                            context.classLoader,
                            O2OLocationListFragment::class.java.name
                        )
                            .apply { this.arguments = this@run }
                    }
            }

            MainTabHolder.MainTabType.ZenvaDexPage -> PxShopMainFragment()

            MainTabHolder.MainTabType.InfoModule -> {
                val webBaseUrl = AnalyticsHolder.infoModule.webBaseUrl
                // The module's webBaseUrl value is passed to the factory as a fragment class name.
                fragmentManager.fragmentFactory.instantiate(context.classLoader, webBaseUrl)
            }

            MainTabHolder.MainTabType.PromotionList -> {
                val weeklysSaleCartClassName =
                        AnalyticsHolder.promotionModule().hint
                fragmentManager.fragmentFactory.instantiate(
                    context.classLoader,
                    weeklysSaleCartClassName
                )
            }

            MainTabHolder.MainTabType.CmsCustomPage1, MainTabHolder.MainTabType.CmsCustomPage2 -> {
                // The page id is looked up by this tab's key, so the two CMS tabs can open
                // different pages. It is null when the key or the entry is absent.
                val cmsCustomPageId =
                        (AppConfig.soldOutTypeMap[pageKey]?.get("CmsCustomPageId"))
                val customPageFragment =
                        CustomPageFragment.newInstance(
                            cmsCustomPageId,
                            false
                        )
                customPageFragment
            }
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title is chosen from the key, not from the stored type: only a key equal to "Home"
        // gets the fixed home title.
        return when (MainTabHolder.MainTabType.fromKey(pageKeys[position])) {
            MainTabHolder.MainTabType.Home -> context.getString(StringResources.main_tab_home_whats_news)

            else -> {
                val customMap =
                        AppConfig.soldOutTypeMap[pageKeys[position]] ?: return ""
                val localeCurrencySettings = LocaleCurrencySettings(context)
                val switchLanguage =
                        localeCurrencySettings.switchLanguage2
                // For example, if the current language key maps to a blank string, the title falls
                // back to defaultDisplayName. If that is missing too, the title is empty.
                val localizedName = customMap[switchLanguage]
                (if (localizedName != null && !StringUtils.isBlank(localizedName)) {
                    customMap[switchLanguage]
                } else {
                    customMap["defaultDisplayName"]
                }) ?: ""
            }
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // super returns the fragment already in the FragmentManager, or one created through
        // getItem.
        val fragment = super.instantiateItem(collection, position)

        if (fragment is Fragment) {
            // The safe cast makes fragments that do not implement the contract skip the subject.
            // An unset pageSubject is passed as null.
            val observableShop = fragment as? ShopMainPageContract

            observableShop?.setPageSubject(pageSubject)
            // Each fragment instance is kept once, however often the pager instantiates its page
            // again.
            if (!fragments.contains(fragment)) fragments.add(fragment)
        }

        return fragment
    }
}
