/*
 * Flips the selection flag of each adapter item sharing the clicked item's code, then redraws that
 * row.
 */
package app.dialogs

internal class CardSelectionToggleAction(
    private val adapter: ForgottenCardAdapter,
) : Function1<ForgottenMemberCardItem, Unit> {
    override fun invoke(item: ForgottenMemberCardItem) {
        // Left at -1 when no code matches, which skips the redraw.
        var changedIndex = -1
        adapter.items.forEachIndexed { index, forgottenMemberCardItem ->
            if (forgottenMemberCardItem.code == item.code) {
                forgottenMemberCardItem.isSelected = !forgottenMemberCardItem.isSelected
                changedIndex = index
            }
        }
        if (changedIndex != -1) {
            adapter.notifyItemChanged(changedIndex)
        }
    }
}
