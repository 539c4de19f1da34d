package inject

import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * One object made once by [provider] and kept (a scoped binding); [get] hands it out as the type
 * the caller keeps it as.
 */
class ProviderFactory private constructor(private val provider: Provider<*>) {

    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = provider.get() as T

    companion object {
        @JvmStatic
        fun of(provider: Provider<*>): ProviderFactory = ProviderFactory(DoubleCheck.provider(provider as Provider<Any>))
    }
}
