/*
 * Gets a reCAPTCHA token for the "login" action through the Play services client. init2 stores the
 * activity and asynchronously obtains a handle for the API key. requestToken reports an error
 * until both the activity and the handle exist, then executes the action and returns the token
 * result. close releases the handle and clears both fields, so later requests fail until init2
 * runs again.
 */
package recaptcha.token

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle

/**
 * Retrieves a reCAPTCHA token for the login action.
 */
class RecaptchaTokenSource(private val apiKey: String) : TokenSource {

    private var activity: Activity? = null
    private var handle: RecaptchaHandle? = null

    override fun requestToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        if (activity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }

        if (handle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        val client = Recaptcha.getClient(activity!!)
        client.execute(handle!!, RecaptchaAction(RecaptchaActionType("login")))
            .addOnSuccessListener(activity!!) { response ->
                onSuccess(response.tokenResult)
            }
            .addOnFailureListener(activity!!) { e ->
                onError(e)
            }
    }

    override fun init2(activity: FragmentActivity) {
        this.activity = activity
        val client = Recaptcha.getClient(activity)
        // No failure listener is attached here, so if init fails the handle stays null and
        // requestToken reports the second error.
        client.init(apiKey)
            .addOnSuccessListener(activity, {
                // keep the handle for execute() and close()
                handle = it
            })

    }

    override fun close() {
        if (handle != null && activity != null) {
            val client = Recaptcha.getClient(activity!!)
            client.close(handle!!)
        }
        activity = null
        handle = null
    }
}
