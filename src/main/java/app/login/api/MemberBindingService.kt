package app.login.api

import android.content.Context

/** The member module as its implementation names it: a [module.member.MemberBindingService] with the login screens and dialogs. */
interface MemberBindingService : module.member.MemberBindingService {
    fun getFragmentClassName(): String
    fun getLoginManager2(): LoginSessionApi
    fun showConfirmDialog(context: Context, message: String?, confirmClickListener: () -> Unit)
    fun presentLogin(context: Context, message: String?, presentType: MemberPresentType, confirmClickListener: () -> Unit)
}
