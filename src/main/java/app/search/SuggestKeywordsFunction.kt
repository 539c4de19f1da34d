/*
 * Turns typed text into a stream of suggested keywords from the view model's repository.
 */
package app.search

import io.reactivex.Flowable

class SuggestKeywordsFunction(private val viewModel: SearchPageViewModel) : (String) -> Flowable<List<String>> {

    override fun invoke(text: String): Flowable<List<String>> {
        // Only a zero-length string is skipped; text made only of spaces still queries.
        return if (text.isEmpty()) {
            // 關鍵字為空時不查詢建議字
            Flowable.empty()
        } else {
            viewModel.repo.searchSuggestKeywords(text)
        }
    }
}
