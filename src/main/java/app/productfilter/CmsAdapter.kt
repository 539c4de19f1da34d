package app.productfilter

/**
 * The filter sheet's section order (the name the tag merge uses): tag groups marked selected (the
 * group the user came from) come first; otherwise the order stays as it was (the sort is stable).
 */
object CmsAdapter {
    val SORTER: Comparator<FilterWrapper?> = compareByDescending { (it as? FilterWrapper.FilterSelectionGroup)?.isSelected == true }
}
