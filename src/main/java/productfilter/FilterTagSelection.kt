package productfilter

import app.filter.FilterTag

/** The tag with [isSelected] set, in the call form the filter transforms use ([FilterTag.copyWithSelected]). */
internal fun FilterTag.copyWithSelected(isSelected: Boolean): FilterTag = FilterTag.copyWithSelected(this, isSelected)
