/*
 * Gives Gson the ArrayList<String> type at runtime by subclassing TypeToken.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
