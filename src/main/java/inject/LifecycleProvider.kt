package inject

import dagger.internal.InstanceFactory
import javax.inject.Provider

/** A provider of one object the screen already holds (the screen itself, its disposable bag). */
object LifecycleProvider {
    @JvmStatic
    fun <T : Any> of(instance: T): Provider<T> = InstanceFactory.create(instance)
}
