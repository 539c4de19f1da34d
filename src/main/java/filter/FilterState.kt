package filter

import app.sytelio.IxroRixFilterGroup

/** The staff boards' filters as the last fetch offered them, with the options chosen now. */
class FilterState(
    val filterGroup: IxroRixFilterGroup,
    val selection: FilterSelection,
)
