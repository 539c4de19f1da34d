/*
 * Coupon module entry point listed through AutoService under ShoppingCartModuleService. Register
 * builds the coupon DI component, stores it in ComponentHolder and records the app package name.
 * getRouteConfig later hands that package name to CouponRouteModule. The class-name getters return
 * the coupon fragment and activity class names, and onReset does nothing.
 */
package coupon.util

import android.app.Application
import app.routing.RouteModule
import com.torlanix.module.coupon.router.CouponRouteModule
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon.di2.ComponentHolder
import coupon.di2.CouponComponent
import coupon.di2.CouponModule
import appmodule.AnalyticsHolder
import appmodule.ModuleInitializer
import appmodule.ShoppingCartModuleService
import moduleapi.CouponModuleRouter
import com.google.auto.service.AutoService

@AutoService(ShoppingCartModuleService::class)
class CouponModuleInitializer() : CouponModuleRouter,
	ModuleInitializer {

	var packageName: String? = null

	override fun register(context: Application) {
		AnalyticsHolder.getInstance().appComponent
		val moduleComponent = CouponComponent(CouponModule())
		ComponentHolder.component = moduleComponent
		this.packageName = context.packageName
	}

	override fun getCouponMainFragmentClassName(): String {
		// Class.getName gives the fully qualified runtime name of the class.
		return CouponMainFragment::class.java.name
	}

	override fun getCouponListFragmentClassName(): String {
		return CouponListFragment::class.java.name
	}

	override fun getCouponMainActivityClassName(): String {
		return CouponMainActivityV2::class.java.name
	}

	override fun onReset() = Unit

	/**
	 * If register has not run, packageName is null and the route module gets an empty string.
	 */
	override fun getRouteConfig(): RouteModule {
		return CouponRouteModule(packageName.orEmpty())
	}
}
