package com.torlanix.search.result.filter

/**
 * What the filter sheet's category list does with each value it observes (FunctionObserverAdapter
 * hands the observed value to it).
 */
typealias CategoryListHandler = (Any?) -> Unit
