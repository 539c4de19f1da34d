package app.coupon.repo

import androidx.activity.result.ActivityResultCallback

import io.reactivex.functions.Predicate

import app.wallet.WalletSdkController

// The target is a WalletSdkController when used as a result callback and a Function1 when used as a predicate.
class LaunchOnResultCallback(private val target: Any?) : Predicate<Any?>, ActivityResultCallback<Any?> {
	/**
	 * A null result launches nothing; otherwise the string goes to the controller's coupon
	 * launcher.
	 */
	override fun onActivityResult(msg: Any?) {
		val controller = target as WalletSdkController
		val value = msg as String?
		if (value != null) {
			val launcher = controller.couponLauncher
			launcher.launch(value)
		}
	}

	/**
	 * The target must return a Boolean for the object, or the cast throws.
	 */
	override fun test(`object`: Any): Boolean {
		return (target as Function1<Any?, Any?>).invoke(`object`) as Boolean
	}
}
