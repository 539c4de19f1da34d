package com.torlanix.module.coupon.uiv2.take

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.coupon.take2.CouponStoreChooseViewModelFactory
import app.coupon.take2.StoreChooseContentLambda
import app.resources.CmsDimens
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg

/**
 * The coupon's use-at-store picker: the stores where the coupon of [arg] can be collected
 * (CouponStoreChooseRepo, nearest to the north first), searchable, one store checked and confirmed;
 * the collect result comes back as a [CollectDialogState] dialog. Opened from the coupon detail and
 * the coupon list (CouponStoreChooseActivityArg).
 */
class CouponStoreChooseActivity : NyBaseActionBarActivity() {

    val arg: CouponStoreChooseActivityArg by lazy {
        CouponStoreChooseActivityArg.fromBundle(intent.extras ?: Bundle())
    }

    val viewModel: CouponStoreChooseViewModel by lazy {
        ViewModelProvider(this, CouponStoreChooseViewModelFactory(arg.couponId))[CouponStoreChooseViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val padding = dimensionResource(id = CmsDimens.bottom_navigation_view_height)
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                StoreChooseContentLambda(this, {}, this@CouponStoreChooseActivity, padding.value)()
            }
        }
        viewModel.fetchStores()
    }
}
