package filter

import app.sytelio.IxroRixFilter

/** The staff boards' list's chosen filter options (none chosen: null), as the list's next fetch sends them. */
class FilterSelection {
    var category: IxroRixFilter? = null
    var brand: IxroRixFilter? = null
    var height: IxroRixFilter? = null
}
