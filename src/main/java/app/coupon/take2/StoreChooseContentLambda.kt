/*
 * Composable body for the store-choosing screen inside a ConstraintLayout. It resets the scope,
 * creates three references and places a top app bar, the store list and a native navigation bar
 * view. The store lists and progress state come from the activity's view model. A LaunchedEffect
 * keyed on the dialog state reacts to dialog changes. Comparing the helpers hash before and after
 * the body decides whether onNavigateUp is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coupon.take2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.resources.StringIds
import app.ui.compose.NyStyleTopAppBar
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.module.coupon.uiv2.take.DialogStateEffect
import com.torlanix.module.coupon.uiv2.take.NavBarConstraint
import com.torlanix.module.coupon.uiv2.take.NavBarViewFactory
import com.torlanix.module.coupon.uiv2.take.NavigateUpAction
import com.torlanix.module.coupon.uiv2.take.StoreConfirmAction
import com.torlanix.module.coupon.uiv2.take.StoreItemClickAction
import com.torlanix.module.coupon.uiv2.take.StoreListConstraint
import com.torlanix.module.coupon.uiv2.take.StoreSearchAction
import com.torlanix.module.coupon.uiv2.take.TopBarConstraint
import coupon.storechoose.StoreChooseScreen
import coupon.util.CouponStrings

class StoreChooseContentLambda(val scope: ConstraintLayoutScope, val onNavigateUp: () -> Unit, val activity: CouponStoreChooseActivity, val paddingDp: Float) {

	@Composable
	operator fun invoke() {
		// Snapshot taken before reset, so the end of the body can tell whether the helper
		// constraints changed during this composition.
		val helpersHashCode: Int = scope.helpersHashCode
		scope.reset()
		val (topBarRef, composeStoreChooseRef, navBarRef) = scope.createRefs()
		NyStyleTopAppBar(
			modifier = with(scope) { Modifier.constrainAs(topBarRef, TopBarConstraint) },
			title = stringResource(id = CouponStrings.coupon_select_store_title),
			navigationIcon = stringResource(id = StringIds.icon_hamburger),
			onNavigationClick = NavigateUpAction(activity),
		)
		// Remembered per topBarRef and paddingDp, so the list constraint is rebuilt only when
		// either of them changes.
		val storeChooseConstraint = remember(topBarRef, paddingDp) {
			StoreListConstraint(topBarRef, paddingDp)
		}
		val storeChooseModifier = with(scope) { Modifier.constrainAs(composeStoreChooseRef, storeChooseConstraint) }
		val viewModel = activity.viewModel
		val loading = viewModel.loading
		val filteredAvailableStores = viewModel.filteredAvailableStores
		val filteredUnavailableStores = viewModel.filteredUnavailableStores
		// Confirm is enabled only while at least one available store is checked, so an empty list
		// gives false.
		StoreChooseScreen(
			modifier = storeChooseModifier,
			isEnabled = filteredAvailableStores.value.any { it.isChecked },
			stores = filteredAvailableStores.value,
			otherStores = filteredUnavailableStores.value,
			onSelect = StoreItemClickAction(viewModel),
			onConfirm = StoreConfirmAction(viewModel),
			onSearch = StoreSearchAction(viewModel),
			progressState = viewModel.uiStateReadOnly
		)
		AndroidView(
			modifier = with(scope) { Modifier.constrainAs(navBarRef, NavBarConstraint) },
			factory = NavBarViewFactory(activity)
		)
		// The DialogStateEffect is cancelled and relaunched each time the dialog state value
		// changes.
		LaunchedEffect(viewModel.dialogStateReadOnly.value, DialogStateEffect(activity, null))
		// helpers 有變動時通知外層
		if (scope.helpersHashCode != helpersHashCode) {
			onNavigateUp()
		}
	}
}
