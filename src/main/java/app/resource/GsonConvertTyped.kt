package app.resource

import app.timestamp.RawJson

/** Converts a Gson-parseable value (a JSON scalar's map, a list ...) to [T] through JSON text. */
inline fun <reified T> Any?.convertViaJson(): T =
    convertViaJson(RawJson.gson, this, T::class.java, "fromJson(...)") as T
