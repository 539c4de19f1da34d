/*
 * Handles a click by choosing one of four unrelated actions from actionId and casting the untyped
 * target to the type that branch needs. 0 opens the live chat screen from a Context. 1 hides the
 * keyboard and slides up a LoginChecksumFragment's verify board. 2 forwards to a
 * PXPayNotInstallView listener. Any other value pushes the passcode entry screen from an
 * ActivateSuccessFragment. The target and actionId must be paired correctly when the listener is
 * built, because a target of the wrong type makes the cast throw on click.
 */
package app.jalbevik.listeners

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.login.checksum.VerifyBoardAnimatorListener
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.px.PXPayNotInstallView
import com.torlanix.web.LiveChatWebViewActivity
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment
import member.dialog.ViewUtils

class ActionClickListener(
    private val target: Any?,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val context = target as Context
                context.startActivity(Intent(context, LiveChatWebViewActivity::class.java))
            }
            1 -> {
                val fragment = target as LoginChecksumFragment
                val activity = fragment.getHostActivity()
                ViewUtils.hideKeyboard(activity, fragment.mEtChecksum)
                val verifyBoard = fragment.mVerifyBoard
                // The animation runs only while the board is GONE; otherwise the click just hides
                // the keyboard.
                if (verifyBoard.visibility == View.GONE) {
                    // Slide the verify board up from the bottom of the fragment view
                    val rootView = fragment.view
                    // The board moves from the root view's height down to minus its own height, so
                    // with a 1200 px root and a 300 px board it starts 1200 px below its layout
                    // position and ends 300 px above it.
                    val animator = if (rootView != null) {
                        ObjectAnimator.ofFloat(
                            verifyBoard,
                            "translationY",
                            rootView.height.toFloat(),
                            -verifyBoard.height.toFloat()
                        )
                    } else {
                        // Without a root view no animator is created, and the null-safe calls
                        // below skip it, but the SMS hint is still hidden.
                        null
                    }
                    animator?.addListener(VerifyBoardAnimatorListener(verifyBoard))
                    animator?.setInterpolator(DecelerateInterpolator())
                    animator?.setDuration(550L)
                    animator?.start()
                    fragment.mTvNoReceiveSMS.visibility = View.INVISIBLE
                }
            }
            2 -> {
                // The cast is nullable, so a null target makes this click do nothing.
                val listener = target as PXPayNotInstallView.Listener?
                listener?.onNextTime()
            }
            else -> {
                val fragment = target as ActivateSuccessFragment
                val bundle = Bundle()
                bundle.putString("passcode.destination", "StoredValue")
                val activity = fragment.requireActivity()
                navigateToFragment(activity, PasscodeEnterFragment(), bundle, NavigationMode.AddStack)
            }
        }
    }
}
