/*
 * Calls the login service, passing the arguments in a different order: account, new password, then
 * member id.
 */
package app.api.continuation

@Suppress("UNUSED")
suspend fun changePasswordCoroutine(memberId: Int, account: String, newPassword: String) =
    LoginApiHolder.loginApiService.changeTorlaNixMemberPassword(account, newPassword, memberId)
