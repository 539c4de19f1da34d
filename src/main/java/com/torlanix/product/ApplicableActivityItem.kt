package com.torlanix.product

/**
 * One row model of the product page's lists: the base type of [MultiTypeAdapter]'s items
 * (sale page info, texts, review preview, related items, placeholders, ...).
 */
interface ApplicableActivityItem
