package com.torlanix.ixrorix

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.resources.R
import app.settings.AppConfig
import backend.ShopBackend
import httpclient.OkHttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 14: the staff boards' list shows the shop's board works, as the backend stand-in serves them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class IxroRixListFragmentTest {
    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun showsTheBoardWorks() {
        AppConfig.context = RuntimeEnvironment.getApplication()
        // the CDN BFF clients, as ApiServiceInitializer makes them
        val client = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren-cdn/graphql").build()
        GraphQlQueryFlows.bffCdnClient = client
        GraphQlQueryFlows.bffPersistedQueryCdnClient = client
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IxroRixListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        StandInHosts.idleWhile(20_000) { (list.adapter?.itemCount ?: 0) == 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.requireViewById<TextView>(android.R.id.text1).text.toString() to it.requireViewById<TextView>(android.R.id.text2).text.toString()
        }
        assertEquals(listOf("Amy Lin" to "Leaf & Co. · 165 cm", "Ben Wu" to "Bean Works · 178 cm"), rows)
    }
}
