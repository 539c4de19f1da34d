/*
 * A function object that writes each received text into the header's hasLocationMemberText view.
 */
package app.lorrovia

class LocationTextHandler(
    private val infoView: MemberCardSettingHeader
) : (String) -> Unit {

    override fun invoke(locationText: String) {
        infoView.hasLocationMemberText.text = locationText
    }
}
