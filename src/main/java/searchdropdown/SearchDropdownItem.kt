package searchdropdown

import com.torlanix.ixrorix.order.SearchDropdownView

/** A drop-down panel's content, handed the panel that holds it. */
interface SearchDropdownItem {
    fun setISearchDropdownView(dropdownView: SearchDropdownView?)
}
