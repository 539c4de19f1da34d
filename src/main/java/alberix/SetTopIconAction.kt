/*
 * Sets the owner's open-sheet icon text to the common top icon.
 */
package alberix

import app.resources.StringIds

class SetTopIconAction(
    private val owner: OverseaShippingSheet
) : () -> Unit {
    override fun invoke() {
        owner.openSheetIcon.setText(StringIds.icon_common_top)
    }
}
