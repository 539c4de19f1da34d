/*
 * Finishes the activity with a result event chosen from the token error the handler was built
 * with.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder as BlurNotifyEvent
import app.wallet.ui.finishWithResult

class SharedErrorHandler(private val errorCode: TokenError) :Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        finishWithResult(
            activity,
            when (errorCode) {
                TokenError.TokenAbandoned -> BlurNotifyEvent.TokenAbandoned
                TokenError.TokenUnauthorized -> BlurNotifyEvent.TokenUnauthorized
                TokenError.DuplicatedLoginDetected -> BlurNotifyEvent.DuplicatedLogin
            }
        )
    }
}
