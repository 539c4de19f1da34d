/*
 * Connects one product card view to a ProductCardViewModel for a given position. bind registers
 * the card-info and add-to-cart-result observers through the shared disposables binder. It also
 * binds clicks on the favourite, cart and whole-card views and on group items, and each click
 * launches view-model work in viewModelScope. unbind runs the disposers collected during bind.
 */
package product.card2

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.miredor.CartIconAnimator
import app.livedata2.LiveDataObserverBinder
import app.productcard.MemoryEntityStore
import app.productcards.CardLifecycleBinder
import app.salepage.group.SalePageGroupViewProvider
import app.settings.AppConfig
import app.util.ViewClickBinder
import com.torlanix.product.RestrictedProductDialog
import kotlinx.coroutines.launch
import productcard3.AddFavoriteProductJob
import productcard3.AddToShoppingCartJob
import productcard3.GetProductGroupItemJob
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import productcard3.RemoveFavoriteProductAction

internal class ProductCardViewHolder(
    @JvmField val context: Context,
    @JvmField val view: View
) : CardLifecycleBinder {
    /**
     * Read once when the holder is created, so a later change does not affect the cart animation
     * wiring of an existing holder.
     */
    private val shoppingCartEnabled = AppConfig.isPreorderEnabled()
    private val disposables = LiveDataObserverBinder()

    override fun unbind() {
        for (disposer in disposables.disposers) disposer.invoke()
    }

    override fun bind(storeOwner: ViewModelStoreOwner, owner: LifecycleOwner, position: Int) {
        // A new store and factory are built on every bind. ViewModelProvider calls the factory
        // only when storeOwner has no ProductCardViewModel yet, so after the first bind the
        // existing view model is returned and these objects are not used.
        val dataStore = MemoryEntityStore()
        val viewModelFactory = ProductCardViewModelFactory(context, dataStore)
        val viewModelProvider = ViewModelProvider(
            storeOwner,
            viewModelFactory
        )
        viewModelProvider[ProductCardViewModel::class.java].let { viewModel ->
            viewModel.refreshFavoriteState(position)

            if (view is ProductCardView) {

                disposables.observeWith(viewModel.cards, owner, position, ProductCardSetupObserver(this))

                val loadingDialog = LoadingDialogObserver(context)

                // With the cart disabled, the callback stays null and Cancelled results start no
                // animation.
                if (shoppingCartEnabled) {
                    val addCartBtn = view.addShoppingCartButton
                    val cartIconAnimator = CartIconAnimator(context, addCartBtn)
                    loadingDialog.callback = {
                        cartIconAnimator.startFlyAnimation()
                    }
                }

                // Registered after the callback is assigned, because LiveData can deliver its
                // current value as soon as an observer is added while owner is active.
                disposables.observeWith(viewModel.events, owner, position, loadingDialog)


                ViewClickBinder.bind(view.favoriteButton) {
                    // The optional favourite listener runs first, with the card info the view
                    // model emits for this position.
                    view.onFavoriteButtonClickListener?.let {
                        viewModel.emitOutputForKey(position) { index, info ->
                            it(info)
                        }
                    }

                    // The checked state is flipped before the job runs, so the button updates at
                    // once; the state read here decides between remove and add.
                    if (view.favoriteButton.isChecked) {
                        view.favoriteButton.isChecked = false
                        viewModel.viewModelScope.launch(
                            block = { RemoveFavoriteProductAction(true, viewModel, position, position)() }
                        )
                    } else {
                        view.favoriteButton.isChecked = true
                        viewModel.viewModelScope.launch(
                            block = { AddFavoriteProductJob(true, viewModel, position, position).execute() }
                        )
                    }
                }

                ViewClickBinder.bind(view.addShoppingCartButton) {
                    // The index passed back is ignored; both the job and the dialog listener use
                    // the bound position.
                    viewModel.emitOutputForKey(position) { index, info ->
                        view.onShoppingCartButtonClickListener?.invoke(info)

                        when {
                            // A null shown-flag counts as not shown, so a restricted product goes
                            // through the confirm dialog, whose listener launches the same job as
                            // the else branch.
                            info.isRestricted
                                    && RestrictedProductDialog.restrictedDialogShownLiveData.value != true -> {
                                RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(
                                    context,
                                    ConfirmDialogListener(viewModel, position)
                                )
                            }
                            else -> {
                                viewModel.viewModelScope.launch(
                                    block = { AddToShoppingCartJob(true,
                                        viewModel,
                                        position,
                                        position,
                                        position
                                    ).execute() }
                                )
                            }
                        }
                    }
                }

                // The whole-card click handler is attached only when the view supplies an item
                // listener.
                view.itemViewClickListener?.let {
                    view.setOnClickListener(
                        ProductCardItemClickListener(viewModel, position, this, it)
                    )
                }
            }

            if (view is SalePageGroupViewProvider) {
                // The clicked group item is passed to GetProductGroupItemJob together with the
                // bound position.
                view.salePageGroupView.setOnGroupItemClickListener {
                    viewModel.viewModelScope.launch(
                        block = { GetProductGroupItemJob(
                            true,
                            viewModel,
                            position,
                            it,
                            position
                        ).execute() }
                    )
                }
            }
        }
    }
}
