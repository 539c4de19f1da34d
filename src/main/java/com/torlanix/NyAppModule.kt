package com.torlanix

import app.modules.AnalyticsHolder
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.settings.SettingsFragment

/**
 * The app module NyApp loads (META-INF/services/module.ShoppingCartModuleService): the class names of
 * the app's own screens on which the bottom bar is hidden, and the app's exit hook.
 */
class NyAppModule : AnalyticsHolder.PageNames, AnalyticsHolder.AppModule {
    override fun mainActivityName(): String = MainActivity::class.java.name
    override fun loginActivityName(): String = LoginMainActivity::class.java.name
    override fun settingsFragmentName(): String = SettingsFragment::class.java.name
    override fun storeFragmentName(): String = O2OStoreDetailFragment::class.java.name
    override fun salePageWrapFragmentName(): String = ProductFirstScreenFragment::class.java.name

    /** The app holds nothing that needs releasing when it is closed from a dialog. */
    override fun getExitHandler(): AnalyticsHolder.ExitHandler = AnalyticsHolder.ExitHandler { }
}
