package brivanor

import android.content.Context
import app.route.buildFragmentRoute

internal class OpenInviteCodeLambda(
    private val host: InviteCodeEntry,
) : (Context) -> Unit {
    /**
     * The supplied context is ignored; navigation uses the host's context.
     */
    override fun invoke(it: Context) {
        val inviteCodeFragmentRoute = buildFragmentRoute("com.torlanix.base.router.args.InviteCodeFragment")

        inviteCodeFragmentRoute.navigate(host.context, null)
    }
}
