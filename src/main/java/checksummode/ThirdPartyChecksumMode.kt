package checksummode

import android.content.Context
import android.graphics.drawable.Drawable
import app.login.style.LoginButtonBase
import app.login3.DrawableResourceIds
import app.login3.StringResourceIds
import app.resources.ColorRes2

/**
 * The SMS code page's next button for a third-party (shop account) sign-in: white text on the third-party
 * background, no icon, labelled "completed" (the page relabels it "next step" unless registration is
 * opt-in only).
 */
class ThirdPartyChecksumMode(context: Context) : LoginButtonBase(context) {
    override fun getTextResId(): Int = StringResourceIds.login_checksum_completed

    override fun getTextColor(): Int = context.resources.getColor(ColorRes2.cms_color_white, null)

    override fun getBackground(): Drawable = context.getDrawable(DrawableResourceIds.bg_login_thirdparty_btn)!!

    override fun getIcon(): Int = 0
}
