package com.torlanix.module.coupon.uiv2.take

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.coupon.take2.ActivityDialogListener
import app.coupon.take2.DialogClickHandler
import app.coupon.take2.StoreChooseDialogListener
import app.coupon.take2.ViewModelDialogListener
import com.torlanix.views.NyBottomNavigationView
import coupon.storechoose.CouponStoreLocation
import kotlinx.coroutines.CoroutineScope

/** The store picker's top bar: pinned to the parent's top at full width. */
object TopBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}

/** The store list: from the top bar's bottom to the parent's bottom, clear of the bottom bar. */
class StoreListConstraint(private val topBar: ConstrainedLayoutReference, private val paddingDp: Float) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topBar.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = paddingDp.dp)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

/** The bottom navigation bar: pinned to the parent's bottom at full width. */
object NavBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}

/** The app's bottom navigation under the store picker. */
class NavBarViewFactory(private val activity: CouponStoreChooseActivity) : (Context) -> View {
    override fun invoke(context: Context): View = NyBottomNavigationView(context, null)
}

/** The top bar's back arrow closes the picker. */
class NavigateUpAction(private val activity: CouponStoreChooseActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** A tapped available store becomes the one checked store. */
class StoreItemClickAction(private val viewModel: CouponStoreChooseViewModel) : (CouponStoreLocation) -> Unit {
    override fun invoke(store: CouponStoreLocation) {
        viewModel.availableStores.forEach { it.isChecked = it.id == store.id }
    }
}

/** The confirm button asks to collect at the checked store (nothing checked: nothing happens). */
class StoreConfirmAction(private val viewModel: CouponStoreChooseViewModel) : () -> Unit {
    override fun invoke() {
        val store = viewModel.availableStores.firstOrNull { it.isChecked } ?: return
        viewModel.dialogState.value = CollectDialogState.CollectCheckDialog(store.storeName)
    }
}

/** The search field filters both store lists by name or address. */
class StoreSearchAction(private val viewModel: CouponStoreChooseViewModel) : (String) -> Unit {
    override fun invoke(query: String) = viewModel.filterStores(query)
}

/**
 * Shows the dialog of the view model's dialog state once, then sets it back to idle: the collect
 * question (yes submits: ViewModelDialogListener), the collected notice (StoreChooseDialogListener
 * opens the coupon and closes), the not-started notice (closes), the failure (reloads the stores).
 */
class DialogStateEffect(private val activity: CouponStoreChooseActivity, private val scope: CoroutineScope?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        val state = activity.viewModel.dialogState.value
        val builder = AlertDialog.Builder(activity).setCancelable(false)
        when (state) {
            CollectDialogState.IdleDialog -> return
            is CollectDialogState.CollectCheckDialog -> builder.setMessage(state.storeName)
                .setPositiveButton(android.R.string.ok, ViewModelDialogListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
            is CollectDialogState.CollectSuccessDialog -> builder.setMessage(state.message)
                .setPositiveButton(android.R.string.ok, StoreChooseDialogListener(activity, state))
            is CollectDialogState.NotStartedDialog -> builder.setMessage(state.message)
                .setPositiveButton(android.R.string.ok, ActivityDialogListener(activity, 0))
            is CollectDialogState.CollectFailDialog -> builder.setMessage(state.message)
                .setPositiveButton(android.R.string.ok, DialogClickHandler(activity, 0))
        }
        builder.show()
        activity.viewModel.dialogState.value = CollectDialogState.IdleDialog
    }
}
