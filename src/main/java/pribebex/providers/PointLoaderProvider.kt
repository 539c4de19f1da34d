package pribebex.providers

import dagger.internal.Factory
import inject.ProviderFactory
import pribebex.listeners.PointLoader

/** Builds the points-exchange list's loader over the repo [presenterProvider] keeps; [type] 0 is the only kind. */
class PointLoaderProvider(private val presenterProvider: ProviderFactory, private val type: Int) : Factory<PointLoader> {
    override fun get(): PointLoader = PointLoader().also { it.repo = presenterProvider.get() }
}
