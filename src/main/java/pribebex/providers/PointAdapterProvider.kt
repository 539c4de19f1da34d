package pribebex.providers

import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import dagger.internal.Factory
import javax.inject.Provider

/** Builds the points-exchange list's adapter for the screen [activityProvider] gives; [type] 0 is the only kind. */
class PointAdapterProvider(private val activityProvider: Provider<*>, private val type: Int) : Factory<PribeBexExchangeAdapter> {
    override fun get(): PribeBexExchangeAdapter =
        PribeBexExchangeAdapter(activityProvider.get() as PribeBexExchangeListActivity)
}
