/*
 * Serves a value from a Lazy until a write replaces it, and ignores writes that are null or that
 * the condition rejects. Once a value is written, the lazy value is no longer read.
 */
package app.config2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ConditionalLazyProperty<T>(
    private val lazyInitializer: Lazy<T>, // 使用 Lazy 來初始化值
    private val additionalCondition: (T) -> Boolean = { true }, // 預設條件：一律允許更新
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A null cache means nothing is held yet. So if the lazy value is itself null, it is read
        // again on every access.
        if (cachedValue == null) { // 首次訪問時初始化值
            cachedValue = lazyInitializer.value
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // 當條件滿足時才更新值
        if (value != null && (additionalCondition(value))) {
            cachedValue = value
        }
    }
}
