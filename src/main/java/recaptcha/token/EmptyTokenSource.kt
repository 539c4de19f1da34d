package recaptcha.token

import androidx.fragment.app.FragmentActivity

/**
 * Used when reCAPTCHA is disabled or has no API key; always yields an empty token.
 */
class EmptyTokenSource : TokenSource {
    /**
     * Succeeds at once with an empty string, so callers never wait on this source and never get an
     * error.
     */
    override fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }
    override fun close() {
        // do nothing
    }

    override fun init2(activity: FragmentActivity) {
        // do nothing
    }
}
