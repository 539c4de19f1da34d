package app.share

import android.view.View

/**
 * A screen's share action as the action bar's share item calls it (ShareActionProvider's click
 * listener): a tap on the share glyph runs [share].
 */
interface ShareAction : View.OnClickListener {
    fun share()

    override fun onClick(v: View) = share()
}
