/*
 * Gives access to the ProductFilterDataSource behind a filter screen.
 */
package productfilter

interface FilterDataProvider {
    fun getFilterData(): ProductFilterDataSource
}
