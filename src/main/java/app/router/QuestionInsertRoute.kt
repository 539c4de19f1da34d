package app.router

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass

/**
 * Route of the customer-service question page (the key QuestionInsertNotifyDeterminer and the
 * member zone navigate to); the member's questions, so the login interceptor runs first.
 */
object QuestionInsertRoute : RouteProvider {
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = QuestionInsertFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.QuestionInsert"
}
