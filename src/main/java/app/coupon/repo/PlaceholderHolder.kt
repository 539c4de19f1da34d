/*
 * A class with only a private constructor and a single shared instance.
 */
package app.coupon.repo

class PlaceholderHolder private constructor() {
	companion object {
		val INSTANCE = PlaceholderHolder()
	}
}
