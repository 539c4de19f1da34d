package app.routing

/** The route that hosts a fragment route without its own container: [key] is its route name. */
data class ParentTransInfo(val key: String)
