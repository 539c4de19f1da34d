/*
 * Callback that the detail screen hands to the related-works view along with the cards.
 */
package app.jalrirel

import app.sytelio.IxroRixCardData

interface RelatedWorkListener {
    fun onRelatedWorkSelected(item: IxroRixCardData)
}
