package app.json

/** The pay bridge handlers' name for json.JsonParser2. */
typealias JsonParser2 = json.JsonParser2
