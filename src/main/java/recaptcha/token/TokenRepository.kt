/*
 * Chooses the token source once, on first use, and adapts its callbacks. getToken suspends until
 * the success or error callback resumes the coroutine, and tokenFlowable emits the token and then
 * completes, or signals the error.
 */
package recaptcha.token

import app.settings.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Picks the token source from the reCAPTCHA config and exposes its token
 * as a suspend call or as a Flowable.
 */
class TokenRepository {

    /**
     * reCAPTCHA is used only when the gift config is enabled, its API key is non-null and not
     * blank, and the remote flag is on. For example, a null key makes the let yield null; null !=
     * false is true, the negation is false, and EmptyTokenSource is chosen. Being lazy, the source
     * does not change after later config updates.
     */
    val tokenSource = lazy {
        val recaptconfig = AppConfig.giftConfig.value
        val remoteConfig = AppConfig.getRemoteConfig()
        when {
            recaptconfig.enabled == true &&
                    !(recaptconfig.apiKey
                        ?.let {
                            it.isBlank()
                                    || it.isEmpty()
                        } != false) &&
                    remoteConfig.recaptchaEnabled ->
                        RecaptchaTokenSource(
                            AppConfig.giftConfig.value.apiKey!!
                        )
            else -> EmptyTokenSource()
        }
    }

    suspend fun getToken(): String = suspendCoroutine { continuation ->
        tokenSource.value.requestToken(
            success = { token -> continuation.resume(token) },
            error = { exception -> continuation.resumeWithException(exception) }
        )
    }

    fun tokenFlowable(): Flowable<String> = Flowable.create(
        { emitter: FlowableEmitter<String> ->
            tokenSource.value.requestToken(
                success = { token ->
                    emitter.onNext(token)
                    emitter.onComplete()
                },
                error = { exception -> emitter.onError(exception) }
            )
        },
        BackpressureStrategy.BUFFER
    )
}
