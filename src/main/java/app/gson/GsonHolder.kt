package app.gson

/** The app's shared Gson, as the files importing it from app.gson name it. */
typealias GsonHolder = json.GsonHolder
