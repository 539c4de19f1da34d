/*
 * Reports an API error and whether to go back to home.
 */
package app.member2

data class ShowApiError(
    val shouldBackToHome: Boolean
)
