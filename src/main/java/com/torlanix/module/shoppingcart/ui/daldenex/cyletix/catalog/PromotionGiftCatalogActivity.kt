/*
 * Shows one promotion's gift catalog as a Compose screen. The launch arguments and the view model
 * are both built lazily, and onCreate sets the title, attaches the screen and starts the load.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.shoppingcart.cyletix.PromotionGiftCatalogRepo
import app.shoppingcart.cyletix.PromotionGiftCatalogScreen
import app.shoppingcart.service.StringResourceIds
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.PromotionGiftCatalogArg

/**
 * The promotion's gift catalog (PromotionGiftCatalogActivityRoute, opened by the promotion page's
 * GiftCatalogLauncher with a PromotionGiftCatalogArg): the promotion's gift steps as tabs, the tapped
 * step's tab first, each listing its gifts.
 */
class PromotionGiftCatalogActivity : NyBaseActionBarActivity() {

    /**
     * A missing extras bundle is read as an empty one instead of failing here.
     */
    val arg: PromotionGiftCatalogArg by lazy { PromotionGiftCatalogArg.fromBundle(intent.extras ?: Bundle()) }

    val viewModel: PromotionGiftCatalogViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            // The repo is built from the argument's promotion data, so arg is first read when the
            // view model is first used.
            initializer { PromotionGiftCatalogViewModel(PromotionGiftCatalogRepo(this@PromotionGiftCatalogActivity, arg.promotionData), applicationContext) }
        })[PromotionGiftCatalogViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(StringResourceIds.shopping_cart_promotion_gift_catalog_title)
        setContent {
            val info by viewModel.giftCatalogInfo.collectAsState()
            // Nothing is drawn while the catalog flow is still null. The opening tab is the step
            // whose tag matches the argument's; with no match indexOfFirst gives -1, which is
            // raised to 0, the first tab.
            info?.let { catalog ->
                PromotionGiftCatalogScreen(
                    giftPromotionInfo = catalog,
                    selectedIndex = catalog.steps.indexOfFirst { it.promotionTag == arg.promotionTag }.coerceAtLeast(0),
                )
            }
        }
        // This runs on every onCreate, so a recreated activity loads again into the view model it
        // already holds.
        viewModel.fetch()
    }
}
