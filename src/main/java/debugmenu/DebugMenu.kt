/*
 * Builds the debug menu's entries once, in the constructor, from the given Context. Entries are
 * appended to items in the order of the addItem calls, so that order is the menu order, and
 * SubMenuItem groups related entries under one title. The alien-mode submenu is always added,
 * while every other entry is added only when AppConfig.isSocialFlagEnabled() is true at
 * construction. Callbacks capture the constructor's context and settings objects and write
 * preferences or start screens when triggered. Two switches also relaunch the main route with the
 * clear-top flag after storing their value.
 */
package debugmenu

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import app.cookie.ShoppingCartPreviewPrefs
import app.dialog3.DesignCloudSwitch
import app.navigation.AppNavigator
import app.productcard.ProductCardConfig
import app.resource.StringResources
import app.resources.StringIds
import app.router.RouteFactory
import app.settings.AppConfig
import app.settings.CouponCenterPrefs
import app.settings.WebViewSettings
import app.settings2.AlienModeSettings
import app.util.DeviceUtils
import app.wallet.WalletSwitch
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.settings.QaEnvSettingDialogFragment
import debug.ShopHomePageArrangeActivty
import hibernation.HibernationConfig
import hibernation.PrefsDelegates
import productcard.ProductCardSwitch

@StabilityInferred(parameters = 0)
class DebugMenu(context: Context) {

    /**
     * Public mutable list, so callers can still add or remove entries after construction.
     */
    val items = ArrayList<DebugItem>()
    /**
     * Refers to the same list object as items, not a copy, so a change made through either name
     * shows in both.
     */
    val itemsAlias = items

    /**
     * Appends as given, with no check for duplicate items or titles.
     */
    fun addItem(item: DebugItem) {
        items.add(item)
    }

    init {
        // Alien mode: override the app language and region
        val alienModeSettings = AlienModeSettings(context)

        // All four presets share one AlienModeSettings instance. Each enabling preset turns the
        // mode on before writing a language and region pair, while the first entry only turns it
        // off.
        addItem(SubMenuItem("我要成為火星人", listOf(
            DebugActionItem("火星人掰掰") {
                alienModeSettings.setAlienModeEnabled(false)
            },
            DebugActionItem("我要看 KEY 值") {
                alienModeSettings.setAlienModeEnabled(true)
                alienModeSettings.alienLanguage = "kok"
                alienModeSettings.alienRegion = "IN"
            },
            DebugActionItem("字串抽了沒") {
                alienModeSettings.setAlienModeEnabled(true)
                alienModeSettings.alienLanguage = "xh"
                alienModeSettings.alienRegion = "ZA"
            },
            DebugActionItem("哪裡有破版") {
                alienModeSettings.setAlienModeEnabled(true)
                alienModeSettings.alienLanguage = "zu"
                alienModeSettings.alienRegion = "ZA"
            },
        )))
        // The flag is read once here, so toggling it later does not change a menu that is already
        // built.
        if (AppConfig.isSocialFlagEnabled()) {
            // The title string is resolved when the menu is built, not when the entry is tapped.
            addItem(DebugActionItem(context.getString(StringResources.shop_home_page_config)) {
                if(context != null) {
                    val intent = Intent(context, ShopHomePageArrangeActivty::class.java)
                    // Both branches start the arrange screen; under low memory, the home activity
                    // is opened and a toast is shown before it.
                    if (DeviceUtils.isLowMemory()) {
                        AppNavigator.openHomeActivity(context)
                        Toast.makeText(
                            context,
                            context.getString(StringIds.low_memory),
                            Toast.LENGTH_SHORT
                        ).show()
                        context.startActivity(intent)
                    } else {
                        context.startActivity(intent)
                    }
                }
            })
            // Passes the CmsLinkColorToggle object itself as the switch callback instead of a
            // lambda.
            addItem(
                SwitchItem(
                    context.getString(StringResources.debug_cms_color_lock),
                    CmsLinkColorToggle
                )
            )
            addItem(
                SwitchItem("購物車 P0 開關") { newValue ->
                    ShoppingCartPreviewPrefs.getInstance(
                        context
                    ).isPreviewPageEnable = newValue
                }
            )
            addItem(
                DebugActionItem("qa環境切換開關") {
                    // The dialog needs a supportFragmentManager, so with any other kind of Context
                    // the tap does nothing.
                    if (context is FragmentActivity) {
                        QaEnvSettingDialogFragment().show(context.supportFragmentManager, "qa_env")
                    }
                }
            )
            addItem(
                DebugActionItem("冬眠提醒測試開關") {
                    // Resets the last reminder time and switches the delay between 1 and 60 days
                    PrefsDelegates().toggleReminderDelay(context)
                    // HibernationConfig.defaultInterval is read after the toggle call, so the
                    // toast reports whatever value the toggle left there.
                    Toast.makeText(
                        context,
                        "冬眠推播延遲設定為：" +
                                HibernationConfig.defaultInterval + " 天",
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
            // 新版商品卡相关
            val newCardItems = listOf<DebugItem>(
                SwitchItem("新版購物車加價購開關") { newValue ->
                    ProductCardSwitch(context).enabledPref = newValue
                },
                SwitchItem("強制改變讓新版商品卡片價格在上，或者關起來強制在下，重開 App 失效") { newValue ->
                    ProductCardConfig(context).suggestPriceFirst = newValue
                }
            )
            // Both product card switches appear under this single submenu entry.
            addItem(SubMenuItem("新版商品卡相關", newCardItems))

            // WebView 测试设置
            val webViewSettings = WebViewSettings(context)
            // All WebView entries share the one WebViewSettings built above. The text fields'
            // default values are read once, when this menu is built.
            val webViewItems = listOf(
                SwitchItem(
                    title = "購物車WebView開關",
                    onvalueChanged = { newValue ->
                        webViewSettings.isWebViewEnabled = newValue
                    }
                ),
                TextInputItem(
                    title = "自訂WebView連結",
                    defaultValue = webViewSettings.customWebViewUrl,
                    onvalueChanged = { newValue ->
                        webViewSettings.customWebViewUrl = newValue
                    }
                ),
                TextInputItem(
                    title = "自訂 Cookie Domain",
                    defaultValue = webViewSettings.customCookieDomain,
                    onvalueChanged = { newValue ->
                        webViewSettings.customCookieDomain = newValue
                    }
                ),
                DebugActionItem(
                    title = "重設新車所有設定"
                ) {
                    // Clears every key in these preferences, not only the three settings above.
                    // The text fields' default values captured at build time are not refreshed by
                    // this.
                    webViewSettings.getPreferences().edit()
                        .clear()
                        .apply()
                }
            )
            addItem(SubMenuItem("WebView測試設定", webViewItems))

            // 钱包测试
            addItem(
                SwitchItem("錢包測試開關") { newValue ->
                    WalletSwitch(context).enabledPref = newValue
                    Toast.makeText(
                        context,
                        if (newValue) "已開啟" else "已關閉",
                        Toast.LENGTH_SHORT
                    ).show()

                    // After the value is stored, the main route is launched with the clear-top
                    // flag, so any activities above an existing main activity in the task are
                    // finished.
                    RouteFactory.mainRoute(MainActivityArgs(null))
                        .withInfo(ClearTopInfoAction)
                        .launch(context, null)
                }
            )

            addItem(
                SwitchItem("DC 測試開關") { newValue ->
                    DesignCloudSwitch(context).enabledSwitch = newValue
                    Toast.makeText(
                        context,
                        if (newValue) "已開啟" else "已關閉",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Same relaunch as the wallet switch, but through ClearTopInfoAction2 and
                    // ActivityClearTopAction2.
                    RouteFactory.mainRoute(MainActivityArgs(null))
                        .withInfo(ClearTopInfoAction2)
                        .launch(context, null)
                }
            )
            // pay+buy總開關
            addItem(
                SwitchItem("示範商店pay+buy總開關", PayPayBuyToggle)
            )
            // 新券中心開關
            addItem(
                SwitchItem("新券中心") { newValue ->
                    CouponCenterPrefs(context).couponCenterEnable = newValue
                }
            )
        }
    }
}
