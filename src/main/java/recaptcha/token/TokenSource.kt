package recaptcha.token

import androidx.fragment.app.FragmentActivity

/**
 * Supplies the reCAPTCHA token used for login.
 */
interface TokenSource {
    /**
     * Exactly one of success or error is expected per call; TokenRepository resumes a coroutine
     * from these, so calling both or twice would fail.
     */
    fun requestToken(success: (String) -> Unit, error: (Exception) -> Unit)
    fun close()
    fun init2(it: FragmentActivity)
}
