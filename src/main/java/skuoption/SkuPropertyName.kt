package skuoption

import app.cart2.SkuGroup

/**
 * A SKU's name as the shopper knows it: its PropertyNameSet holds one option a level, in level order, joined by
 * ":" (the options' codes, or their names on a page without codes); each is shown by its option's name in [groups]
 * (the page's option levels), the names joined by ", ". A part no level knows is shown as it is.
 */
fun getSkuPropertyName(propertyNameSet: String, groups: List<SkuGroup>): String =
    propertyNameSet.split(":").mapIndexed { index, part ->
        groups.getOrNull(index)?.options?.firstOrNull { it.propertyNameSet == part || it.name == part }?.name ?: part
    }.joinToString(", ")
