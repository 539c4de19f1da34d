/*
 * Header view for the member card settings screen that inflates its layout into itself, paints a
 * white background and pads both sides; callers reach the four text views through its properties.
 */
package app.lorrovia

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.theme.DimensionUtils
import app.util.findViewByView
import colorresources.R
import memberresources.R as VIPR

class MemberCardSettingHeader(context: Context) : RelativeLayout(context) {

    val locationMemberBelowText by findViewByView<TextView>(VIPR.id.member_has_locationmember_below_text, this)
    val registrationFlowTitle by findViewByView<TextView>(VIPR.id.registration_flow_text, this)
    val mWrittenInfoAlone by findViewByView<TextView>(VIPR.id.member_writen_info_alone, this)
    val hasLocationMemberText by findViewByView<TextView>(VIPR.id.member_has_locationmember, this)

    init {
        // With attachToRoot true, the inflated views become children of this RelativeLayout, the
        // view the lookups above are given.
        LayoutInflater.from(context).inflate(VIPR.layout.membercard_settingcard_header, this, true)
        setBackgroundColor(context.getColor(R.color.cms_color_white))

        (DimensionUtils.dpToPx(16F, resources.displayMetrics)).let {
            setPadding(it, 0, it, 0)
        }
    }
}
