/*
 * Shows a back-in-stock product card whose shared behaviour comes from a presenter and whose
 * per-card state comes from a view model. bind forwards the lifecycle to the presenter, gets
 * BackInStockViewModel from the owner's store, resets the subscription fields and cart button, and
 * then observes the items map entry for this card's index to fill the SKU name, the subscription
 * date and whether the cart button is enabled. setup fills the product fields (name, price, image,
 * favourite and cart visibility) from ProductCardViewInfo. unbind releases the presenter and runs
 * the disposers gathered while observing.
 */
package backinstock.productcard

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.livedata2.LiveDataObserverBinder
import app.livedata2.MutableLiveDataMap
import app.productcards.CardLifecycleBinder
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.ColorRes2
import app.util.findViewByView
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.card.MainPriceStyle
import product.card.ProductCardPriceInfo
import product.card.ProductCardViewInfo
import product.card2.ProductCardView
import productcard.ItemListener
import productcard.widget.PriceTextBinder
import unnamed.MultiClickListener

class BackInStockProductCardView(context: Context) : ConstraintLayout(context, null, 0),
    CardLifecycleBinder, ProductCardView {

    /**
     * Gathers a disposer for each observation made in bind, so unbind can stop them.
     */
    private val liveDataObserverBinder = LiveDataObserverBinder()

    private val imageView: ProductCardImageView by findViewByView(ViewIds.product_card_image, this)
    private val nameText: TextView by findViewByView(ViewIds.product_card_title, this)
    private val priceLabel: PromotionPriceTag by findViewByView(ViewIds.product_card_price_label, this)
    private val price1Text: TextView by findViewByView(ViewIds.product_card_price1, this)
    private val price2Text: TextView by findViewByView(ViewIds.product_card_price2, this)
    private val subscribedDate: TextView by findViewByView(ViewIds.product_card_subscribed_date, this)
    private val skuName: TextView by findViewByView(ViewIds.product_card_sku_name, this)
    val deleteIcon: TextView by findViewByView(ViewIds.product_card_delete_icon, this)
    override val favoriteButton: ProductCardFavButton by findViewByView(ViewIds.product_card_fav_button, this)
    override val addShoppingCartButton: TextView by findViewByView(ViewIds.product_card_add_to_shopping_cart, this)

    /**
     * Shared card behaviour is handled by a view holder built around this view; bind and unbind
     * call it before doing their own work.
     */
    private val presenter: CardLifecycleBinder = ProductCardViewFactory.instance(this)

    override fun unbind() {
        presenter.unbind()
        with(liveDataObserverBinder) {
            disposers.forEach {
                it()
            }
        }
    }

    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        index: Int
    ) {
        presenter.bind(viewModelStoreOwner, lifecycleOwner, index)
        // The factory is used only when the owner's store has no BackInStockViewModel yet;
        // otherwise the stored one is returned, so every card bound to the same owner observes one
        // shared items map.
        val viewModel =
            ViewModelProvider(
                viewModelStoreOwner,
                BackInStockViewModelFactory(
                    BackInStockDataSource()
                )
            ).get(BackInStockViewModel::class.java)
        val itemsLiveData: MutableLiveDataMap<Int, BackInStockExtraInfo> = viewModel.items
        // Observes only the entry for this card's index; when that index has no value the observer
        // does not fire, so the fields are cleared first.
        subscribedDate.text = ""
        skuName.text = ""
        // The cart button is also reset to enabled black, so a view bound again for another index
        // does not keep the earlier card's disabled look.
        addShoppingCartButton.setTextColor(context.getColor(ColorRes2.cms_color_black))
        addShoppingCartButton.isEnabled = true
        // Observes the map entry keyed by this card's index, through the binder, so that unbind
        // can remove it.
        liveDataObserverBinder.observeWith(
            itemsLiveData,
            lifecycleOwner,
            index,
            Observer<BackInStockExtraInfo> {
                subscribedDate.text = it.subscribedDate
                skuName.text = it.skuName

                if (it.addShoppingCartEnable) {
                    addShoppingCartButton.setTextColor(context.getColor(ColorRes2.cms_color_black))
                    addShoppingCartButton.isEnabled = true
                } else {
                    // A disabled cart button uses a fixed grey instead of a colour resource.
                    addShoppingCartButton.setTextColor(Color.parseColor("#D8D8D8"))
                    addShoppingCartButton.isEnabled = false
                }
            }
        )
    }

    override var itemViewClickListener: ItemListener? = null
    override var onFavoriteButtonClickListener: ((ProductCardViewInfo) -> Unit)? = null
    override var onShoppingCartButtonClickListener: ((ProductCardViewInfo) -> Unit)? = null

    override fun setup(info: ProductCardViewInfo) {

        nameText.text = info.name

        val promotionInfo = info.promotionPriceInfo
        // Receives null when the product has no promotion.
        priceLabel.setHideableText(promotionInfo?.priceLabel)

        val basePriceInfo = info.priceInfo

        // A promotion price, laid out like the base price, is used in place of the base price when
        // present; for example, with no promotion the base price is shown as it is.
        val priceInfo = promotionInfo?.withLayoutOf(basePriceInfo) ?: basePriceInfo
        // The main price is always rendered in the Normal style on this card.
        val pricePresenter = PriceTextBinder(
            price1Text,
            price2Text,
            ProductCardPriceInfo(
                priceInfo.mainPrice,
                priceInfo.suggestPrice,
                priceInfo.priceLayout,
                MainPriceStyle.Normal,
            )
        )
        
        pricePresenter.bindPriceLabels()

        imageView.setup(info.image)

        imageView.setOnClickListener(MultiClickListener(this, 2))

        val favButtonStatus = info.favoriteButtonStatus
        if (favButtonStatus.isShowFavButton) {
            favoriteButton.visibility = View.VISIBLE
            // Sets the checked state without animation because setup restores state and does not
            // respond to a tap.
            favoriteButton.setCheckWithoutAnimation(favButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = View.GONE
        }

        // The cart button is shown or hidden here, but bind decides whether it is enabled.
        addShoppingCartButton.visibility = if (info.isShowAddToCart) View.VISIBLE else View.GONE
    }

    init {
        // Inflates the layout into this view, so the view lookups above resolve against its
        // children.
        inflate(context, LayoutIds.product_card_back_in_stock_list, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }
}
