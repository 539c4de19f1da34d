package com.torlanix.base.retrofit

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

/** A response body that could not be parsed, with the raw [body] and request [url] for the crash log. */
class NyJsonSyntaxException(cause: JsonSyntaxException) : JsonParseException(cause) {
    var body: String? = null
    var url: String? = null
}
