/*
 * Builds each coupon-screen view model with its own new repository, all from one application
 * context. create tests the requested class against each known type in a fixed order and throws
 * IllegalArgumentException for any other class. The final unchecked cast relies on each branch
 * building a type the requested class accepts.
 */
package app.coupon.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coupon.ui.CouponMainRepo
import app.coupon.ui.CouponMainViewModel
import coupon.filter.TelroNexRepo
import coupon.filter.TelroNexViewModel
import coupon.keyin.CouponKeyInViewModel
import coupon.keyin.CouponServices
import coupon.list.repo.CouponListDataSource
import coupon.list.repo.CouponListViewModel
import coupon.main.MyCouponRepo
import coupon.main.MyCouponViewModel
import currency.CurrencyUtils

class CouponMainViewModelFactory(context: Context) : ViewModelProvider.Factory {
    /**
     * Starting from applicationContext means the passed-in context itself is not kept; the stored
     * value is whatever CurrencyUtils.getAppContext returns for it.
     */
    private val appContext: Context = CurrencyUtils.getAppContext(context.applicationContext)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom(X) is true when modelClass is X or a supertype of X. So a request for
        // ViewModel itself would match the first branch and get a CouponMainViewModel.
        return when {
            modelClass.isAssignableFrom(CouponMainViewModel::class.java) -> {
                CouponMainViewModel(
                    repo = CouponMainRepo(appContext),
                )
            }

            modelClass.isAssignableFrom(CouponListViewModel::class.java) -> {
                CouponListViewModel(
                    repo = CouponListDataSource(appContext),
                )
            }

            modelClass.isAssignableFrom(MyCouponViewModel::class.java) -> {
                MyCouponViewModel(
                    repo = MyCouponRepo(appContext),
                )
            }

            modelClass.isAssignableFrom(TelroNexViewModel::class.java) -> {
                TelroNexViewModel(
                    repo = TelroNexRepo(appContext),
                )
            }

            modelClass.isAssignableFrom(CouponKeyInViewModel::class.java) -> {
                CouponKeyInViewModel(
                    repo = CouponServices(appContext),
                )
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
