/*
 * Exposes a LifecycleRegistry owned by itself. Because the lifecycle initializer reads registry,
 * the lazy registry is built at construction.
 */
package app.lifecycleview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

public class ViewLifecycleOwner : LifecycleOwner {

    public val registry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle = registry

}
