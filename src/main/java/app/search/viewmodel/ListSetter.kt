/*
 * Publishes a received list of strings into the view model's brands live data.
 */
package app.search.viewmodel

class ListSetter(
    private val viewModel: SearchResultViewModel
) : Function1<List<String>, Unit> {

    override fun invoke(list: List<String>) {
        viewModel._brands.value = list
    }
}
