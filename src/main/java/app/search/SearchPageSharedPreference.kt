/*
 * Keeps the last ten search queries as one JSON array string in a private SharedPreferences file
 * that is opened lazily on first use. Reading history decodes that string every time and returns a
 * new list. addHistory reads that list, moves the query to the end, trims the oldest entry and
 * writes the list back. clearHistory stores an empty string, which history reads back as an empty
 * list.
 */
package app.search

import android.content.Context
import android.content.SharedPreferences
import app.gson.GsonHolder
import app.repo.PrefDelegate
import com.google.gson.reflect.TypeToken

class SearchPageSharedPreference(appContext: Context) {

    companion object {

        private const val FILE_SEARCH_RESULT_SHARE = "com.torlanix.searchview.searchResult"
        private const val KEY_NAME_HISTORY_MERGED = "historyItem"

    }

    private val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences(FILE_SEARCH_RESULT_SHARE, Context.MODE_PRIVATE)
    }

    private var historyMergedString: String by PrefDelegate(preferences, KEY_NAME_HISTORY_MERGED, "")

    val history: ArrayList<String>
        get() {
            val mergedHistory: String = historyMergedString
            val historyList = GsonHolder.gson.fromJson<ArrayList<String>>(mergedHistory, HistoryListType().type)
            // Falls back to an empty list when nothing is stored or the stored text decodes to
            // null.
            return historyList ?: ArrayList()
        }

    fun addHistory(query: String) {

        val historyList = history

        // A repeated query is moved to the end rather than listed twice, so [a, b, c] plus b gives
        // [a, c, b].
        if (historyList.contains(query)) {
            historyList.remove(query)
        }

        historyList.add(query)
        val historySize = 10
        // Only one entry is added per call, so removing the first, oldest, entry once keeps the
        // list at ten. An eleventh query drops the first one stored.
        if (historyList.size > historySize) {
            historyList.removeAt(0)
        }

        historyMergedString = GsonHolder.gson.toJson(historyList)

    }

    /** Forgets every recent search (the search page's clear button). */
    fun clearHistory() {
        historyMergedString = ""
    }

    private class HistoryListType: TypeToken<ArrayList<String>>()

}
