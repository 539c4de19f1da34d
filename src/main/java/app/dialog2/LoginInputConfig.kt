/*
 * Carries the country id sent with the country-list request and the context used to read the sales
 * market setting.
 */
package app.dialog2

import android.content.Context

class LoginInputConfig(
	val countryId: Int,
	val context: Context
)
