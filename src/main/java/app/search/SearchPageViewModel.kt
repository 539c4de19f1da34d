package app.search

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.lifecycle.gate.MutableLiveData2
import app.model.item.HeaderItem
import app.model.item.HistoryItem
import app.model.item.HistoryItem2
import app.model.item.KeywordItem
import app.model.item.SearchItem
import app.model.item.StringItem
import app.model.item.StringItemAlt
import com.torlanix.search.SearchState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import java.util.regex.Pattern
import recommend.ProductInfo

/**
 * Holds the state of the search page: the current keyword, the suggestion and
 * history items shown while typing, and the recommended products.
 */
class SearchPageViewModel(
    injectApplication: Application,
    val repo: SearchDataSources,
    val searchViewSharedPreference: SearchPageSharedPreference
) : AndroidViewModel(injectApplication) {

    /**
     * Whether the search history is shown in full.
     */
    var showAllHistory = false

    val disposables = CompositeDisposable()
    var keywordProcessor = PublishProcessor.create<String>()
    var currentKeyword = ""
    private val mutableSearchState = MutableLiveData<SearchState>()

    /**
     * The current search state.
     */
    val searchState = mutableSearchState
    val keywordItems = arrayListOf<SearchItem<*>>()
    val keywordItemsData = MutableLiveData<ArrayList<SearchItem<*>>>()

    /**
     * Raw suggestions list.
     */
    val keywordItemsLive = keywordItemsData

    val recommendState = MutableLiveData(ProductInfo())
        /**
         * The recommended products.
         */get

    /**
     * Signals that the recommended products were loaded.
     */
    val signalLiveData = lazy(SignalLiveDataFactory)


    fun refreshSuggestions(histories: MutableList<String>) {
        // Earlier keyword, history and part-number items are removed first so repeated calls don't
        // stack suggestions.
        removeStaleEntries()
        val historySuggestion = arrayListOf<SearchItem<*>>()
        val targetHistory = arrayListOf<String>()
        val partNumberSuggestion = arrayListOf<SearchItem<*>>()
        val currentText = currentKeyword
        val allQueryHistory = searchViewSharedPreference.history.asReversed().toList()
        // At most three matching history entries are suggested.
        for (h in allQueryHistory) {
            // A blank keyword suggests no history entries at all.
            if (historySuggestion.size >= 3 || currentText.isBlank()) {
                break
            }
            // Matching ignores case and the keyword's surrounding spaces, but the history entry
            // itself is not trimmed.
            if (h.lowercase().contains(
                    currentText.trim().lowercase()
                )
            ) {
                targetHistory.add(h)
                historySuggestion.add(createKeywordItem(h))
            }
        }
        // Entries already suggested from history are left out here, so none appears twice.
        histories.filter { !targetHistory.contains(it) }.forEach {
            partNumberSuggestion.add(HistoryItem2().apply {
                text = it
            })
        }

        val orderedItems = arrayListOf<SearchItem<*>>()
        // The previous part-number item is dropped; a new one is added when the keyword matches.
        this.keywordItems.removeIf(PartNumberNullTypeChecker)
        when {
            // A keyword of four or more letters, digits or dashes, such as "AB-12", becomes the
            // part-number suggestion placed first.
            repo.appSettingPrefs.isEnablePartNumberSearch && Pattern.compile(
                "^[A-Za-z0-9-]{4,}$"
            ).matcher(currentText).matches() -> {
                val partNumSuggestion =
                        StringItemAlt().apply { text = currentText }
                orderedItems.add(0, partNumSuggestion)
            }
        }

        orderedItems.addAll(historySuggestion)
        orderedItems.addAll(partNumberSuggestion)

        // New suggestions go in front of the items that remain in the list.
        this.keywordItems.addAll(0, orderedItems)
        keywordItemsData.value = this.keywordItems
    }

    /**
     * The initial search items: a history header and the history entries.
     * With more than three entries only the first three are shown unless the history is expanded.
     */
    @VisibleForTesting
    fun buildInitialItems(): ArrayList<SearchItem<*>> {
        val result = arrayListOf<SearchItem<*>>()
        val wholeHistory = searchViewSharedPreference.history.asReversed().toList()

        if (wholeHistory.isNotEmpty()) {
            result.add(HeaderItem(101).apply {
                isExpandable = true
            })
            // With exactly three entries all are shown and no expand item is added.
            if (wholeHistory.size > 3) {

                for (keyword in 0 until 3) {
                    val keywordItem =
                            createKeywordItem(wholeHistory[keyword])
                    result.add(keywordItem)
                }

                // The overflow entries sit between the first three and the expand item.
                if (showAllHistory) {
                    result.addAll(buildOverflowHistory())
                }
                // The expand item carries the current expanded state.
                result.add(HistoryItem().apply { isExpanded = showAllHistory })
            } else {
                wholeHistory.forEach {
                    val keywordItem = createKeywordItem(it)
                    result.add(keywordItem)
                }
            }
        }
        return result
    }

    fun buildOverflowHistory(): ArrayList<SearchItem<*>> {
        val list = arrayListOf<SearchItem<*>>()
        val wholeHistories = searchViewSharedPreference.history.asReversed().toList()
        // Starts at index 3 because the first three entries are always shown; fewer than four
        // entries give an empty list.
        for (i in 3 until wholeHistories.size) {
            list.add(createKeywordItem(wholeHistories[i]))
        }
        return list
    }

    /**
     * Creates a history item; a keyword wrapped as `@...&` becomes a part-number item.
     */
    fun createKeywordItem(keyword: String): SearchItem<String> {
        // "@AB12&" matches and becomes a part-number item with text "AB12"; with part-number
        // search off, it stays a keyword item.
        val isPartNum = repo.appSettingPrefs.isEnablePartNumberSearch && Pattern.compile(
            "^@[A-Za-z0-9-]{4,}&$"
        ).matcher(keyword).matches()
        return if (isPartNum) {
            // Strips the leading "@" and the trailing "&".
            val string = keyword.substring(1, keyword.length - 1)
            StringItem().apply {
                this.text = string
            }
        } else {
            KeywordItem().apply {
                this.text = keyword
            }
        }
    }

    fun removeTransientItems() {
        val remove = keywordItems.filter {
            // Only headers of view type 101, the history header, are removed; other headers stay.
            it is HeaderItem && it.type == 101 ||
                    it is KeywordItem ||
                    it is HistoryItem ||
                    it is StringItemAlt ||
                    it is StringItem
        }
        // The LiveData is updated only when something was removed.
        if (remove.isNotEmpty()) {
            keywordItems.removeAll(remove)
            keywordItemsData.value = keywordItems
        }
    }

    /**
     * Removes the keyword, suggestion and part-number history items from the suggestion list.
     */
    fun removeStaleEntries() {

        // Keyword items and suggestion items, combined into a single list
        val keyWordList = keywordItems.filterIsInstance<KeywordItem>()
        val partNumberList = keywordItems.filterIsInstance<HistoryItem2>()
        val staleEntries = partNumberList + keyWordList

        // Part-number history items
        val stringItemList = keywordItems.filterIsInstance<StringItem>()

        // The part-number suggestion item is not included; refreshSuggestions removes it
        // separately.
        val removeList = stringItemList + staleEntries

        keywordItems.removeAll(removeList)
    }


    /**
     * Loads the recommended products of the search page (see [RecommendFetchCoroutine]).
     */
    suspend fun fetchRecommendProducts(shouldShowError: Boolean) {
        RecommendFetchCoroutine(shouldShowError, this).run()
    }

    /**
     * Creates the LiveData behind [signalLiveData].
     */
    private object SignalLiveDataFactory : () -> MutableLiveData2<RecommendSignal> {
        /**
         * Each call yields a new LiveData; the lazy wrapper makes one instance per view model.
         */
        override fun invoke() = MutableLiveData2<RecommendSignal>()
    }

    /**
     * Matches the part-number suggestion item.
     */
    private object PartNumberNullTypeChecker : (SearchItem<*>) -> Boolean {
        override fun invoke(it: SearchItem<*>) = it is StringItemAlt
    }

}
