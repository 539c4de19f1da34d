/*
 * Shared helpers for the wallet activity: they build passcode-rule error text, swap fragments in
 * the content frame, return a result intent and close the activity, and show error dialogs. The
 * passcode and verify helpers pick a title and description for an error type and pass them to
 * showErrorDialog. Its OK action runs that type's okAction on the activity. Most helpers also have
 * a FragmentActivity receiver form that forwards to the plain function.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ActionHolder
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.PasscodeCheckResult
import socialsignin.showDialogSafely

/**
 * 根據錯誤回傳建構錯誤訊息
 * @param activity [Activity]
 * @param checkResult [PasscodeCheckResult]
 * @return 錯誤訊息
 * */
fun buildErrorMessage(activity: FragmentActivity, checkResult: PasscodeCheckResult?): String? {
    // Collects one message for each failed rule, always in this order: repeated digits, sequences,
    // phone number.
    val errorList: ArrayList<String> = ArrayList()

    // A null check result adds no messages, so the function returns null.
    if (checkResult != null) {
        if (!checkResult.isNoRepeatingNumber) {
            errorList.add(activity.getString(StringResources.error_dialog_no_repeat_number))
        }
        if (!checkResult.isNoSequencedNumber) {
            errorList.add(activity.getString(StringResources.error_dialog_no_consecutive_number))
        }
        if (!checkResult.isNoPhoneNumber) {
            errorList.add(activity.getString(StringResources.error_dialog_no_phone_number))
        }
    }

    // Example: failures A and B give A, the separator, a newline, then B and the suffix. The
    // suffix is added once at the end, so a single failure gives A plus the suffix.
    return if (errorList.isNotEmpty()) {
        errorList.joinToString(
            separator = activity.getString(StringResources.error_message_separator) + "\n",
            postfix = activity.getString(StringResources.error_message_suffix)
        )
    } else {
        // Returns null rather than an empty string when every rule passed.
        null
    }
}

fun navigateToFragment(
    activity: FragmentActivity,
    fragment: Fragment,
    bundle: Bundle? = Bundle(),
    strategyTag: NavigationMode,
    alternativeTag: String? = null
) {
    // The transaction is begun before the when, so PopStack and unmatched modes still commit it,
    // with nothing in it.
    val transaction = activity.supportFragmentManager.beginTransaction()

    fragment.arguments = bundle

    when (strategyTag) {
        // Replace adds no back-stack entry, so Back will not return to the previous fragment.
        NavigationMode.Replace -> transaction.replace(
            ViewIds.content_fragment, fragment, fragment.javaClass.name
        )
        NavigationMode.AddStack -> {
            // The back-stack entry is named with the fragment's class name, so it can later be
            // popped by that name.
            transaction.addToBackStack(fragment.javaClass.name)
            transaction.replace(ViewIds.content_fragment, fragment, fragment.javaClass.name)
        }
        NavigationMode.PopStackAndAdd -> {
            // Flag 1 is POP_BACK_STACK_INCLUSIVE: the entry named alternativeTag and all entries
            // above it are removed, and a null name pops only the top entry. This pop is queued,
            // and it runs before the commit below.
            activity.supportFragmentManager.popBackStack(
                alternativeTag, 1
            )
            transaction.addToBackStack(fragment.javaClass.name)
            transaction.replace(ViewIds.content_fragment, fragment, fragment.javaClass.name)
        }
        NavigationMode.PopStack -> {
            // This pop runs synchronously.
            activity.supportFragmentManager.popBackStackImmediate(alternativeTag, 1)
        }
        else -> {
        }
    }
    // Allowing state loss avoids the exception thrown after the state is saved, but this change
    // may be lost if the activity is restored.
    transaction.commitAllowingStateLoss()
}


/** The activity-receiver form the wallet's screens call ([navigateToFragment] with this activity). */
@JvmName("navigateFromActivity")
fun FragmentActivity.navigateToFragment(
    fragment: Fragment,
    bundle: Bundle? = Bundle(),
    mode: NavigationMode,
    alternativeTag: String? = null
) = navigateToFragment(this, fragment, bundle, mode, alternativeTag)

/** Puts [fragment] in the wallet's content frame with no arguments of its own, popping to [tag] first (BiometricResultHandler2). */
fun FragmentActivity.showFragment(
    fragment: Fragment,
    transition: NavigationMode,
    tag: String? = null
) = navigateToFragment(this, fragment, Bundle(), transition, tag)


/**
 * 送出處理結果，並關閉錢包
 * @param activity [FragmentActivity]
 * @param resultCode 結果代碼[ActionHolder]
 * @param redirectUrl 網頁跳轉網址
 * @param errorMessage 錯誤訊息
 * */
fun finishWithResult(
    activity: FragmentActivity,
    resultCode: ActionHolder = ActionHolder.Success,
    redirectUrl: String? = "",
    errorMessage: String? = ""
) {
    // By default the result is Success with empty strings, not null, for the URL and the message.
    val intent = Intent()
    // The code is sent as the enum's name string, so a receiver must map it back by name.
    intent.putExtra("walletResultCode", resultCode.name)
    intent.putExtra("walletRedirectUrl", redirectUrl)
    intent.putExtra("walletErrorMessage", errorMessage)
    // RESULT_OK is set for every resultCode, including failures, so the outcome is carried only by
    // walletResultCode.
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
}

/** [finishWithResult] in the form most of its callers use (on the activity). */
@JvmName("finishActivityWithResult")
fun FragmentActivity.finishWithResult(
    resultCode: ActionHolder = ActionHolder.Success,
    redirectUrl: String? = "",
    errorMessage: String? = ""
) = finishWithResult(this, resultCode, redirectUrl, errorMessage)

/**
 * 顯示錯誤訊息
 * @param activity [FragmentActivity]
 * @param title 錯誤標題
 * @param description 錯誤說明
 * @param okText 確定選項文字
 * @param okAction 點選確定的動作
 * */

fun showErrorDialog(
    activity: FragmentActivity,
    title: String? = null,
    description: String? = null,
    okText: String? = null,
    okAction: (FragmentActivity) -> Unit = { }
) {
    // The dialog is fully set up before it is shown under the tag wallet.error through
    // showDialogSafely. okAction does nothing by default.
    ErrorDialogFragment2().also {
        it.titleText = title
        it.descriptionText = description
        it.dialogListener = FragmentActivityCallback(
            callback = okAction
        )
        it.positiveButtonText = okText
    }.showDialogSafely(activity.supportFragmentManager, "wallet.error")
}

/** [showErrorDialog] in the form most wallet screens call it (on the activity). */
@JvmName("showErrorDialogOnActivity")
fun FragmentActivity.showErrorDialog(
    title: String? = null,
    description: String? = null,
    okText: String? = null,
    okAction: (FragmentActivity) -> Unit = { }
) = showErrorDialog(this, title, description, okText, okAction)

/**
 * 開啟密碼驗證專屬錯誤訊息
 * @param type [PasscodeDialogType]
 * */
fun showVerifyError(activity: FragmentActivity, type: PasscodeDialogType) {
    // Only Restricted gets a title. Each named type gets its own description, and any other type
    // gets the generic system description. okText is left null.
    val (title: String?, description: String?) = when (type) {
        PasscodeDialogType.Restricted -> activity.getString(StringResources.error_dialog_verify_restricted_title) to activity.getString(
            StringResources.error_dialog_verify_restricted_desc
        )
        PasscodeDialogType.UserStatusIncorrect -> null to activity.getString(StringResources.user_status_incorrect_desc)
        PasscodeDialogType.UserVerifyFail -> null to activity.getString(StringResources.dialog_duplicated_verify_fail)
        PasscodeDialogType.TempRestricted -> null to activity.getString(StringResources.dialog_temp_restricted_desc)

        else -> null to activity.getString(StringResources.error_dialog_system_description)
    }

    // OK runs the type's own okAction with this activity.
    showErrorDialog(
        activity,
        title = title,
        description = description,
        okAction = { type.okAction(activity) }
    )
}


/** [showVerifyError] on this activity, as the verify dialogs call it. */
@JvmName("showVerifyErrorOnActivity")
fun FragmentActivity.showVerifyError(type: PasscodeDialogType) = showVerifyError(this, type)

/**
 * 開啟密碼驗證專屬錯誤訊息
 * @param type [PasscodeErrorType]
 * */
fun showPasscodeError(
    activity: FragmentActivity,
    type: PasscodeErrorType,
    passcodeCheckResult: PasscodeCheckResult?
) {
    // The when is used as an expression with no else, so it must cover all five PasscodeErrorType
    // values, and adding a value requires a new branch.
    val (title, description) = when (type) {
        PasscodeErrorType.PasscodeInvalid -> {
            // The description is null when no rule failed or no check result was given, which
            // leaves a title-only dialog.
            activity.getString(StringResources.error_dialog_passcode_invalid_title) to buildErrorMessage(
                activity,
                passcodeCheckResult
            )
        }
        PasscodeErrorType.PasscodeConfirmedIncorrect -> {
            null to activity.getString(StringResources.error_dialog_passcode_incorrect_description)
        }
        PasscodeErrorType.PasscodeIncorrect -> {
            null to activity.getString(StringResources.error_dialog_passcode_incorrect_desc)
        }
        PasscodeErrorType.UncaughtError -> {
            null to activity.getString(StringResources.error_dialog_system_description)
        }
        PasscodeErrorType.UserStatusIncorrect -> {
            null to activity.getString(StringResources.user_status_incorrect_desc)
        }
    }

    // okText is always null here, so the dialog gets no explicit button text.
    val okText = null

    // For UserStatusIncorrect and UncaughtError, OK triggers the activity's back press. The other
    // three types do nothing on OK.
    showErrorDialog(
        activity,
        title = title,
        description = description,
        okText = okText,
        okAction = { type.okAction(activity) }
    )
}
