/*
 * A function object that shows the header's mWrittenInfoAlone view for true and sets it to GONE
 * for false.
 */
package app.lorrovia

import androidx.core.view.isVisible

class WrittenInfoVisibilityHandler(
    private val infoView: MemberCardSettingHeader
) : (Boolean) -> Unit {

    override fun invoke(isAlone: Boolean) {
        infoView.mWrittenInfoAlone.isVisible = isAlone
    }
}
