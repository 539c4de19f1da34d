/*
 * Opens the invite code fragment route with an empty Bundle. It navigates from the host's context
 * rather than from the Context passed in.
 */
package brivanor

import android.content.Context
import android.os.Bundle
import router.RouteBuilder

internal class OpenInviteCodeLambda(
    private val host: InviteCodeEntry,
) : (Context) -> Unit {
    override fun invoke(it: Context) {
        val inviteCodeFragmentRoute = RouteBuilder.of(Bundle(), "com.torlanix.base.router.args.InviteCodeFragment")

        inviteCodeFragmentRoute.navigate(host.context, null)
    }
}
