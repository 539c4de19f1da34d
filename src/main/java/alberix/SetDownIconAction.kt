/*
 * Sets the owner's open-sheet icon text to the common down icon.
 */
package alberix

import app.resources.StringIds

class SetDownIconAction(
    private val owner: OverseaShippingSheet
) : () -> Unit {
    override fun invoke() {
        owner.openSheetIcon.setText(StringIds.icon_common_down)
    }
}
