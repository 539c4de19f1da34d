/*
 * Holds one list result of cards, optional paging and filter options, all defaulting to empty.
 */
package app.sytelio

data class IxroRixDataWrapper(
    val ixroRixList: List<IxroRixCardData> = emptyList(),
    val paging: Paging? = null,
    val filterItem: IxroRixFilterGroup = IxroRixFilterGroup()
)
