package app.repo

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A value kept as JSON text through [delegate]; [type] is the value's full (generic) type. */
class PrefJsonDelegate<T>(
    private val delegate: PrefDelegate<String>,
    private val type: Type,
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        gson.fromJson(delegate.getValue(thisRef, property), type)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        delegate.setValue(thisRef, property, gson.toJson(value, type))
    }

    private companion object {
        val gson = Gson()
    }
}
