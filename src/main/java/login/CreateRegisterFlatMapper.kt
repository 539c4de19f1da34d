package login

import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Turns each reCAPTCHA token into the phone registration request that [request]
 * (CreateRegisterRequestLambda) builds for it.
 */
class CreateRegisterFlatMapper(private val request: (String) -> Any?) : Function<String, Publisher<LoginReturnCode>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(token: String): Publisher<LoginReturnCode> = request(token) as Publisher<LoginReturnCode>
}
