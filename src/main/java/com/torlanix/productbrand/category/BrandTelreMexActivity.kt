/*
 * Shows a brand sale page for the BrandSalePageArg read from the intent extras. Two view models
 * share one MemoryEntityStore: BrandTelreMexViewModel loads and exposes the page, and
 * ProductCardViewModel refreshes product cards. onCreate first seeds the store's title, section
 * and loaded flag, then sets up a Compose tree (brand page, bottom navigation bar, page status,
 * view tracking) and starts loading. onResume refreshes the product cards. Small function classes
 * in this package receive the activity so that Compose and listener callbacks can reach these view
 * models.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import productbrand.category.ui.ProductBrandPageView
import app.brand.salepage.BrandTelreMexViewModel
import brandsalepage.BrandTelreMexViewModelFactory
import app.brand.salepage.LoadingObserverAction
import app.brand.salepage.ProductBrandObserverAction
import app.brand.salepage.WindowInsetsAction
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.product.RestrictedProductDialog
import databinding.BrandCategoryListActivityBinding
import app.text.span.LayoutParamsProvider
import navargs.ActivityArgsLazy
import app.salepage.ui.SalePageOrder
import pagestatus.PageStatusContent
import app.productcard.MemoryEntityStore
import app.productcard.ProductCardConfig
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import resources.ColorIds
import app.resources.StringIds
import analytics.event.SalePageCategory
import app.wallet.WalletLauncherLifecycleObserver

class BrandTelreMexActivity : NyBaseDrawerActivity(), LayoutParamsProvider {

    override val layoutParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    /**
     * Parsed from intent.extras on first access, so it must not be read before the activity has
     * its intent.
     */
    private val argsLazy = ActivityArgsLazy(BrandSalePageArg::class) { intent.extras }
    /**
     * The same store instance goes to both view model factories, so values set here in onCreate
     * are seen by both.
     */
    private val brandSaleState = MemoryEntityStore()

    /**
     * The factory runs only when the view model is first created. The safe cast gives a null
     * orderType when findByOrderType returns no SalePageOrder.
     */
    private val brandSalePageViewModelLazy: Lazy<BrandTelreMexViewModel> = viewModels {
        BrandTelreMexViewModelFactory(
            brandId = argsLazy.value.brandId,
            orderType = SalePageOrder.findByOrderType(argsLazy.value.orderType)
                    as? SalePageOrder?,
            categoryId = argsLazy.value.categoryId,
            brandSaleState, ProductCardConfig(this)
        )
    }
    /**
     * Public so that RefreshBrandMenuAction can refresh cards through it.
     */
    val brandMenuViewModelLazy: Lazy<ProductCardViewModel> = viewModels {
        ProductCardViewModelFactory(this, brandSaleState)
    }

    /**
     * Each read goes through the lazy, so the first read creates the view model with the factory
     * above.
     */
    val brandSalePageViewModel: BrandTelreMexViewModel
        get() {
            return brandSalePageViewModelLazy.value
        }

    private val categoryProvider = WalletLauncherLifecycleObserver(this)
    /**
     * Defers reading launcher from the observer until first use.
     */
    val lazyHeaderView = lazy { categoryProvider.launcher }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val binding = BrandCategoryListActivityBinding.inflate(
            LayoutInflater.from(this)
        )
        // The transparent status bar and the disabled decor fitting let content draw behind the
        // system bars; WindowInsetsAction on the root handles the insets instead.
        window.statusBarColor = resources.getColor(ColorIds.transparent, resources.newTheme())
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsAction(this))

        // These fields are set before the content is shown and before loading starts, so both view
        // models read them already filled.
        brandSaleState.title = getString(StringIds.fa_brand_sale_page)
        brandSaleState.section = SalePageCategory()
        brandSaleState.loaded = ProductCardConfig(this).isSuggestPriceShowPrice

        binding.composeContainer.setContent {
            // Box stacks its children, so the navigation bar aligned to BottomCenter overlays the
            // bottom of the brand page.
            Box(
            ) {
                ProductBrandPageView(
                    brandId = argsLazy.value.brandId,
                    viewModel = brandSalePageViewModel,
                    handleClickMenuItem = HandleClickMenuItemFunction(this@BrandTelreMexActivity),
                    onTelreMexChange = RefreshBrandMenuAction(this@BrandTelreMexActivity),
                    shareProductBrand = brandSalePageViewModel::shareBrandPage,
                )
                AndroidView(
                    factory = CreateBottomNavigationView(this@BrandTelreMexActivity),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)

                )
            }
            // Emitted outside the Box, directly in the compose container.
            PageStatusContent(brandSalePageViewModel.brandPageStatus)
            TrackingViewEvent(brandSalePageViewModel.brandInfo)
        }

        setContentView(binding.root)
        // Loading starts after the content view is attached. The livedata observers below are
        // bound to this activity's lifecycle.
        brandSalePageViewModel.loadBrandSalePage(false)
        brandSalePageViewModel.brandLiveData.observe(this, LoadingObserverAction(this))
        RestrictedProductDialog.restrictedDialogShownLiveData.observe(
            this,
            ProductBrandObserverAction(this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate.
        brandMenuViewModelLazy.value.refreshProductCards()
    }
}
