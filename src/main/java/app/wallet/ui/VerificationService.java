/*
 * Contract for resending and checking codes. resendCode and verifyCode suspend and yield a Result
 * of type Resend or Verify. getStatus and getDetails map the input synchronously to error data.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.Result;

import kotlin.coroutines.Continuation;

public interface VerificationService<Resend extends RequestBase, Verify extends RequestBase> {
    Object resendCode(String input, Continuation<? super Result<? extends Resend>> continuation);

    ResendErrorData getStatus(String input);

    VerifyErrorData getDetails(String input);

    Object verifyCode(String input, String code, Continuation<? super Result<? extends Verify>> continuation);
}
