/*
 * Carries a referrer's shop name as a single string.
 */
package app.settings.model

data class ReferrerInfo(val shopName : String)
