/*
 * Fetches the theme by suspending on getTheme of the object returned by the repository api's
 * getApi.
 */
package app.wallet.ui

internal suspend fun getTheme(repository: WalletRepo) = repository.api.getApi().getTheme()
