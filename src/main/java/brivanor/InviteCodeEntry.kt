package brivanor

import android.content.Context

/** Where the invite code entry sits (OpenInviteCodeLambda opens the invite code page from its context). */
interface InviteCodeEntry {
    val context: Context
}
