/*
 * Drives VerificationViewModel and SendViewModel against in-memory fakes, with no server. The
 * private Service records each verifyCode call and answers success or a 400 refusal depending on
 * its refuse flag. The verify helper builds a view model on it, types the code, calls verify on
 * the state held in verifyStateLiveData, and idles the main looper so the call has finished before
 * any assertion. The send test uses an anonymous CardVerificationService that always fails with
 * 429 and maps that error code to a dialog type.
 */
package app.wallet.ui

import android.os.Looper
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The wallet's SMS code check: the entered code goes to the verify call with the SMS channel, a
 * refused code shows its inline error and the page stops loading; a refused SMS send shows its dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VerificationViewModelTest {

    /**
     * getDetails maps only "VerifiedCodeIncorrect" to VerifyCodeError.Incorrect, the same code a
     * refused verifyCode carries, so a refusal should reach the page as the Incorrect inline
     * error; getStatus always answers SystemError.
     */
    private class Service(private val refuse: Boolean) : VerificationService<RequestBase, RequestBase> {
        val verified = ArrayList<Pair<String, String>>()
        override suspend fun resendCode(input: String): Result<RequestBase> = Result.Success(EmptyRequest())
        override fun getStatus(input: String) = ResendErrorData(PasscodeDialogType.SystemError, false)
        override fun getDetails(input: String) =
            VerifyErrorData(null, if (input == "VerifiedCodeIncorrect") VerifyCodeError.Incorrect else null)
        override suspend fun verifyCode(input: String, code: String): Result<RequestBase> {
            // Records (input, code) pairs so a test can check which channel value the view model
            // passes as input, for example (ChannelType.SMS.value, "123456").
            verified += input to code
            return if (refuse) Result.Fail(ErrorData(400, ErrorBody("VerifiedCodeIncorrect", "", DefaultWalletEvent.INSTANCE)))
            else Result.Success(EmptyRequest())
        }
    }

    private fun verify(service: Service, code: String): VerificationViewModel<RequestBase, RequestBase> {
        val viewModel = VerificationViewModel(service)
        viewModel.verifyState.onVerifyCodeChange(code)
        viewModel.verifyStateLiveData.value!!.verify()
        // Idling lets the work that verify starts finish, so isLoading and the error type show
        // their final values rather than earlier ones.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    @Test
    fun sendsTheCodeOnTheSmsChannel() {
        val service = Service(refuse = false)
        val viewModel = verify(service, "123456")
        assertEquals(listOf(ChannelType.SMS.value to "123456"), service.verified)
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun aRefusedCodeShowsItsInlineError() {
        val viewModel = verify(Service(refuse = true), "000000")
        assertEquals(VerifyCodeError.Incorrect, viewModel.verifyStateLiveData.value!!.errorCodeMessageType)
        assertFalse(viewModel.isLoading.value!!)
    }

    /** The SMS dialog's send (SmsVerifyDialogFragment's SendViewModel): a refused send shows the dialog its code maps to. */
    @Test
    fun aRefusedSmsSendShowsItsDialog() {
        val sent = ArrayList<String>()
        val viewModel = SendViewModel(object : CardVerificationService<RequestBase> {
            override suspend fun sendVerificationCode(input: String): Result<RequestBase> {
                sent += input
                // "VerifiedCodeRestricted" is the only code getVerificationStatus maps to
                // Restricted; any other code gives SystemError, so the Restricted assertion shows
                // the error code reached the mapping.
                return Result.Fail(ErrorData(429, ErrorBody("VerifiedCodeRestricted", "", DefaultWalletEvent.INSTANCE)))
            }
            override fun getVerificationStatus(input: String) =
                if (input == "VerifiedCodeRestricted") PasscodeDialogType.Restricted else PasscodeDialogType.SystemError
        })
        viewModel.sendSms()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ChannelType.SMS.value), sent)
        assertEquals(PasscodeDialogType.Restricted, viewModel.uiState.value)
        assertFalse(viewModel.loading.value!!)
    }
}
