package searchdropdown

/** A drop-down panel's content's confirm and reset of the chosen filter. */
interface SearchDropdownAction {
    fun onFilterConfirm()
    fun onFilterReset()
}
