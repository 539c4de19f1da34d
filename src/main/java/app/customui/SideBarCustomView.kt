package app.customui

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase
import app.customui2.NavigationHandler
import app.customui2.SectionViewFactory
import app.errorhandling.ErrorHandler
import app.wallet.WalletEventListener
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.launch

/**
 * The sidebar page's action bar: the shop's custom UI header of [screenType] (CustomUIUseCase, page Header: shop
 * logo, search bar, icons) in layout order. A tap goes where the section's action says (NavigationHandler); the
 * wallet actions go to the listener set with [setWalletItemClickListener].
 */
class SideBarCustomView(
    context: Context,
    private val screenType: CustomUIScreenType,
) : LinearLayout(context) {

    private var walletEventListener: WalletEventListener? = null
    private var loaded = false

    fun setWalletItemClickListener(listener: WalletEventListener?) {
        walletEventListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) return
        val owner = context as? LifecycleOwner ?: return
        loaded = true
        owner.lifecycleScope.launch {
            try {
                setPage(CustomUIUseCase(CustomUIRepository(context)).getConfigByPage(screenType, CustomUIPageType.Header))
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            }
        }
    }

    private fun setPage(page: CustomUIPageDataWrapper) {
        removeAllViews()
        val factory = SectionViewFactory(context)
        page.sections.forEach { section ->
            val view = factory.createSectionView(section) ?: return@forEach
            view.setOnClickListener {
                NavigationHandler(context).navigate(section.sectionBaseInfo.action, section.sectionBaseInfo.customUrl, walletEventListener)
            }
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }
}
