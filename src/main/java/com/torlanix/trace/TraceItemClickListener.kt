package com.torlanix.trace

import favorite.FavoriteData

/**
 * What a trace list row calls when its product card is tapped: the row's favourite and its sale page id.
 */
typealias TraceItemClickListener = (FavoriteData, Int) -> Unit
