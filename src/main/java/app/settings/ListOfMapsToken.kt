/*
 * Gson type token for a nullable list of nullable string-to-string maps.
 */
package app.settings

import com.google.gson.reflect.TypeToken

class ListOfMapsToken : TypeToken<List<Map<String?, String?>?>?>()
