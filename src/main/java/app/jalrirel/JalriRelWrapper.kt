/*
 * Groups page info, single items and related works; each field defaults to null or empty, so
 * partial wrappers can be built.
 */
package app.jalrirel

import app.miredor.ProductCardEntity
import app.sytelio.IxroRixCardData
import app.sytelio.JalriRelInfo

data class JalriRelWrapper(
    val ixroRixInfo: JalriRelInfo? = null,
    val singleItemList: List<ProductCardEntity> = emptyList(),
    val relatedWorks: List<IxroRixCardData> = emptyList(),
)
