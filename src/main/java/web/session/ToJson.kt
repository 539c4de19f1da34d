package web.session

/** This object as JSON, by a new default Gson as [toJson2] writes it. */
fun Any.toJson(): String = toJson2(this)
