/*
 * Marks whether a related product came from normal or smart-tag results.
 */
package app.product.model

enum class RelatedProductType {
    Normal,
    SmartTag
}
