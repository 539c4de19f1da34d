/*
 * Creates a password reset request for the captured phone, type and name once a token arrives. It
 * returns the result as a Flowable of LoginReturnCode.
 */
package login

import api.ApiResultTransformer
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/**
 * Transformer logic for creating a reset password request.
 */
class ResetPasswordRequestLambda(
    val phone: String,
    val type: Int,
    val name: String,
    val repository: LoginMainRepository
) : Function1<String, Flowable<LoginReturnCode>> {
    override fun invoke(token: String): Flowable<LoginReturnCode> {
        val shopId = repository.shopId
        // This matches the registration request, but the fixed app and device strings also come
        // before the token.
        return ApiResultTransformer.transform(
            TorlaNixApiClient.instance
                .memberService
                .createTorlaNixMemberResetPasswordRequest(phone, type, name, shopId, "AndroidApp", "Mobile", token)
        )
    }
}
