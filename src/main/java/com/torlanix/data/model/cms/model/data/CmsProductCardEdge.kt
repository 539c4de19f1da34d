package com.torlanix.data.model.cms.model.data

/**
 * A product card image's height-to-width ratio (1.0 is square). toString gives the "width:height"
 * form ("1:1.5") that String.parseProductCardEdge reads back.
 */
data class CmsProductCardEdge(val heightWidthRatio: Double) {
    override fun toString(): String = "1:$heightWidthRatio"
}
