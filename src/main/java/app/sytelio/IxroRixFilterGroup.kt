/*
 * Groups filter options by category, brand and height, each empty by default.
 */
package app.sytelio

data class IxroRixFilterGroup(
    val category: List<IxroRixFilter> = emptyList(),
    val brand: List<IxroRixFilter> = emptyList(),
    val height: List<IxroRixFilter> = emptyList()
)
