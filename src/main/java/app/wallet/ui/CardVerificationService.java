/*
 * Generic contract: sendVerificationCode suspends and yields a Result of the Send type, while
 * getVerificationStatus maps input to a dialog type synchronously.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.Result;

import kotlin.coroutines.Continuation;

public interface CardVerificationService<Send extends RequestBase> {
    Object sendVerificationCode(String input, Continuation<? super Result<? extends Send>> continuation);

    PasscodeDialogType getVerificationStatus(String input);
}
