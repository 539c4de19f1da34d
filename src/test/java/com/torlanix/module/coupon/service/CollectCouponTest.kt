/*
 * Collects coupons through CouponMainRepo against a backend started before each test. setUp stores
 * the member's auth cookie and then rebuilds the session header, since that header is built once.
 * It also sends Rx main-thread work to the trampoline scheduler and builds the repo over a
 * CouponService and the same ECouponStore. The test keeps that store, so it can read the
 * first-download flag the repo writes. Each test calls blockingFirst, which rethrows the stream's
 * error, and assertThrows catches that error as a CollectCouponException.
 */
package com.torlanix.module.coupon.service

import app.api.StandInTest
import app.api.init.ApiServiceInitializer
import app.cookie.CookieStore
import app.navigation.ConsentChecker
import app.coupon.repo.ECouponStatusRepository
import app.coupon4.ECouponStore
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.AppMigrationPrefs
import app.resource.UserPreferences
import app.settings.CouponType2
import backend.ShopBackend
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import app.api.StandInHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Coupon centre, collect a coupon: CouponMainRepo's collect answers, through the e-coupon
 * client ApiServiceInitializer builds, against the backend stand-in. The demo member already holds
 * the first-download coupon (401); the free-shipping coupon (402) is all given out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CollectCouponTest : StandInTest() {
    private lateinit var backend: ShopBackend
    /**
     * The same instance is given to CouponService and to the repo, so flags the repo writes can be
     * read here.
     */
    private lateinit var store: ECouponStore
    private lateinit var repo: CouponMainRepo

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        // The context holder and the environment are shared state that has to be set before the
        // backend and the client are used.
        AppContextHolder.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
        // commit() writes synchronously, so the cookie is stored before the session is rebuilt
        // below.
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()
        // the calls' Cookie header is built once: rebuild it with the member's session
        ConsentChecker.refreshSession(app)
        // answers reach the subscriber on the calling thread instead of the main looper
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        store = ECouponStore(app)
        repo = CouponMainRepo(CouponService(AppMigrationPrefs(), store), store, ECouponStatusRepository("1001"), 1, UserPreferences())
    }

    @After
    fun stop() {
        // Restoring the default handler keeps the trampoline scheduler from leaking into later
        // tests.
        RxAndroidPlugins.reset()
        backend.stop()
    }

    @Test
    fun firstDownloadCouponAlreadyTakenFailsAndIsNotOfferedAgain() {
        val error = assertThrows(CollectCouponException::class.java) {
            // blockingFirst rethrows the error the stream ends with, which assertThrows needs.
            repo.collectECoupon(401, true, CouponType2.All).blockingFirst()
        }
        assertEquals(CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED, error.errorType)
        // A failed collect of an already-held first-download coupon still sets the picked flag, so
        // the coupon is not offered again.
        assertTrue(store.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false))
    }

    @Test
    fun couponWithNoneLeftFailsWithTheServersMessage() {
        val error = assertThrows(CollectCouponException::class.java) {
            repo.collectECoupon(402, false, CouponType2.All).blockingFirst()
        }
        // A server failure outside the known cases maps to UNKNOWN and keeps the server's message.
        assertEquals(CollectCouponException.ErrorType.UNKNOWN, error.errorType)
        assertEquals("none left", error.errorMessage)
        // This failure leaves the first-download flag unset.
        assertFalse(store.preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false))
    }
}
