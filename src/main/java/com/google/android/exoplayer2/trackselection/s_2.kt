/*
 * The interface method that runs decides how target is cast: createAdaptiveTrackSelection needs a
 * RandomTrackSelection.Factory, onActivityResult needs a LocalePreferences, and any other type
 * throws ClassCastException.
 */
package com.google.android.exoplayer2.trackselection

import androidx.activity.result.ActivityResultCallback
import app.wallet.ui.LocalePreferences
import app.wallet.ui.WalletResult

/**
 * 同時實作兩個介面，依被呼叫的介面轉接到 target 對應的邏輯
 */
class s_2(
    val target: Any
) : TrackSelectionUtil.AdaptiveTrackSelectionFactory, ActivityResultCallback<WalletResult> {

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Does nothing when onResult is null.
     */
    override fun onActivityResult(result: WalletResult?) {
        (target as LocalePreferences).onResult?.invoke(result!!)
    }
}
