package app.wallet.ui

/**
 * Immutable grid entry that pairs drawable and title resource ids with a grid type.
 */
data class ToolDataItem(val drawableInt:Int,val titleId:Int,val type: GridBuilderScope)
