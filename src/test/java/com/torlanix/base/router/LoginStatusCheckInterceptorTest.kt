package com.torlanix.base.router

import android.os.Bundle
import app.cookie.CookieStore
import app.resource.AppContextHolder
import app.router.chain.InterceptorChain
import app.routing.RouteLoader
import app.routing2.RouteType
import com.torlanix.nineyirouter.RouteMeta
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A login link for a referral scan (LoginRtDeterminer/RtLoginInterceptorSetup) puts this interceptor
 * and its redirect on the login route: a signed-in shopper goes to the link's page, a guest to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginStatusCheckInterceptorTest {

    private val cookies get() = CookieStore.getInstance(RuntimeEnvironment.getApplication()).prefs

    @Before
    fun setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication()
        // The cookie store is one per process: start as a guest whatever an earlier test left.
        cookies.edit().remove("com.torlanix.cookie.auth").commit()
    }

    /** Runs a login route through the interceptor chain set up as the route info sets it. */
    private fun openLogin(): String {
        var outcome = "nothing"
        val route = RouteMeta(
            "login", RouteType.ACTIVITY, "LoginMainActivity", 0, Bundle(), emptyList(), emptyList(), null,
        )
        route.info.addInterceptors(LoginStatusCheckInterceptor())
        route.info.withInterceptInfo(LoginStatusCheckInterceptor::class) { entry ->
            entry.config.onAction = { outcome = "link page" }
        }
        InterceptorChain().proceedAt(0, route, route.info.interceptors.toList(), object : RouteLoader {
            override fun load(route: RouteMeta) {
                outcome = "login page"
            }
        })
        return outcome
    }

    @Test
    fun signedInShopperIsSentToTheLinkInsteadOfLogin() {
        cookies.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()
        assertEquals("link page", openLogin())
    }

    @Test
    fun guestGoesOnToTheLoginPage() {
        assertEquals("login page", openLogin())
    }
}
