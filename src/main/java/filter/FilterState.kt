package filter

import app.sytelio.IxroRixFilterGroup

/** The staff boards' filters as the last fetch offered them ([group], handed in as filterGroup), with the options chosen now. */
class FilterState(
    filterGroup: IxroRixFilterGroup,
    val selection: FilterSelection,
) {
    val group: IxroRixFilterGroup = filterGroup
}
