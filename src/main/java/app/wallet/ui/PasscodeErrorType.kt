package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * okAction runs when the error dialog is confirmed; the default does nothing, so the user stays on
 * the screen.
 */
enum class PasscodeErrorType(
    val okAction: (FragmentActivity) -> Unit = {}
) {
    /**
     * 密碼設置無效
     * */
    PasscodeInvalid,

    /**
     * 密碼確認不一致
     * */
    PasscodeConfirmedIncorrect,

    /** The entered passcode is not the user's. */
    PasscodeIncorrect,

    /**
     * 用戶狀態不正確
     * */
    UserStatusIncorrect({ activity -> activity.onBackPressedDispatcher.onBackPressed() }),

    /**
     * 系統無法處理的例外
     * */
    UncaughtError({ activity -> activity.onBackPressedDispatcher.onBackPressed() });

    /** Runs this error's dialog action (as ActivityHostAction calls it). */
    fun onActivity(activity: FragmentActivity) = okAction(activity)
}

/** The name ActivityHostAction uses for [PasscodeErrorType], whose dialog action it runs. */
typealias ActivityHost = PasscodeErrorType
