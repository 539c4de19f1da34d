/*
 * Displays one promotion sale page as a card built from an inflated layout: image pager, title,
 * price, must-buy divider and add-to-cart button. setData binds a SalePageShort to those views and
 * installs one PromoteItemClickListener on both the image and the card root. The adapter must
 * assign addShoppingCartListener; both the click handler and the cart result callback read it and
 * do nothing while it is null.
 */
package app.promotion4

import analytics.event.ShopHomeItem
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.helper.ShoppingCartCountHelper
import app.overlay.OverlapImage
import app.theme.ColorThemeManager
import app.theme.ViewHelper
import app.util.findViewByView
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.CmsAdapter
import com.torlanix.module.promotion.ui.v1.PromoteItemClickListenerImpl
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.ui.AddShoppingCartButton
import product.card.ProductCardImageInfo
import promotion.routing.BasketLayoutRes
import promotion.routing.BasketStringRes

class PromoteItemView @JvmOverloads constructor(
    context: Context,
) :
    RelativeLayout(context, null, 0) {

    /**
     * Because attachToRoot is true, inflate returns this view itself, so later listeners set on
     * view are set on the card root.
     */
    private val view: View = LayoutInflater.from(context).inflate(BasketLayoutRes.promotion_item_layout_v2, this, true)
    /**
     * The child views are held as Lazy handles and are looked up only on first access through
     * value or delegation.
     */
    private val imagePagerLazy: Lazy<ProductCardImageView> = findViewByView(BasketStringRes.promotion_item_pic, view)
    private val mMushBuyItemLine: Lazy<View> = findViewByView(BasketStringRes.must_buy_item_line, view)
    private val mTitle: Lazy<TextView> = findViewByView(BasketStringRes.promotion_item_title, view)
    private val mPrice: Lazy<ProductPriceView> = findViewByView(BasketStringRes.promotion_item_price, view)

    /**
     * Shared with PromoteItemClickListener, which casts it to PromoteItemClickListenerImpl to
     * reach the fragment.
     */
    var addShoppingCartListener: CmsAdapter.PromoteItemClickListener? = null

    private val mAddShoppingCartBtn: AddShoppingCartButton by findViewByView(BasketStringRes.promotion_item_add_shopping_cart, view)

    init {
        this.setBackgroundColor(Color.WHITE)
        ViewHelper.applyStyle(this)
    }

    private val mImgPager: ProductCardImageView
        get() = imagePagerLazy.value

    fun hideMustBuyLine() {
        mMushBuyItemLine.value.visibility = View.GONE
    }

    fun showMustBuyLine() {
        mMushBuyItemLine.value.visibility = View.VISIBLE
    }

    fun setAddShoppingCartBtnMode(mode: ShopHomeItem) {
        mAddShoppingCartBtn.setMode(mode)
    }

    fun setData(item: SalePageShort) {
        // Only the first picture carries the badge URL list, which holds zero or one entries. With
        // three pictures and a badge, the images are [pic0 + badge, pic1, pic2].
        val images = item.PicList.mapIndexed { i, s ->
            val tagImageUrls =
                if (i == 0) listOfNotNull(
                    DisplayTagUtils.getProductBadgeImageUrl(
                        item.displayTags ?: emptyList()
                    )
                ) else emptyList()
            // The restricted mask is applied unless the dialog-shown value is true, so null counts
            // as not yet shown and the image stays masked.
            OverlapImage(s, tagImageUrls, item.isRestricted && RestrictedProductDialog.restrictedDialogShownLiveData.value != true)
        }
        mImgPager.setup(
            ProductCardImageInfo(
                images,
                item.isRestricted && RestrictedProductDialog.restrictedDialogShownLiveData.value != true,
                1.0,
                null
            )
        )
        mTitle.value.text = item.Title
        mAddShoppingCartBtn.let {
            ColorThemeManager.getInstance().applySecondaryButtonStyle(it)
            // The tag holds the bound item so the button carries the current data when the view is
            // rebound.
            it.setSalePageId(item.SalePageId)
            it.isFocusable = false
            it.tag = item
            it.setSalePageId(item.SalePageId)
            it.setonAddShoppingCartListener(object : AddShoppingCartButton.AddShoppingCartListener() {
                override fun onResult(returnCode: ReturnCode) {
                    // The result only marks the fragment's cart as changed and refreshes the count
                    // when an adapter listener is set, and it assumes a
                    // PromoteItemClickListenerImpl.
                    val listener = this@PromoteItemView.addShoppingCartListener
                    if (listener != null) {
                        (listener as PromoteItemClickListenerImpl).fragment.isShoppingCartReady = true
                        // update shopping cart count
                        ShoppingCartCountHelper.refreshCartCount(null)
                    }
                }
            })
        }
        // Only point-pay items pass the paired cash and points prices; other items show just the
        // price and suggested price.
        if (item.priceDisplayType == PriceDisplayType.PointPay) {
            mPrice.value.setPrice(
                item.Price,
                item.SuggestPrice,
                item.pairsPrice,
                item.pairsPoints
            )
        } else {
            mPrice.value.setPrice(
                item.Price,
                item.SuggestPrice
            )
        }
        // One listener instance serves both the image pager and the root, so both taps follow the
        // same restricted-dialog and navigation path.
        PromoteItemClickListener(this, item).let {
            mImgPager.setOnClickListener(it)
            view.setOnClickListener(it)
        }
    }
}
