package login

import api.ApiResultTransformer
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Transformer logic for creating a reset password request.
 */
class ResetPasswordRequestLambda(
    val phone: String,
    val type: Int,
    val name: String,
    val repository: LoginMainRepository
) : Function1<String, Any?> {
    /**
     * Unlike the register request, this call also sends "AndroidApp" and "Mobile" before the
     * token.
     */
    override fun invoke(token: String): Any? {
        val shopId = repository.shopId
        return ApiResultTransformer.transform(
            TorlaNixApiClient.instance
                .memberService
                .createTorlaNixMemberResetPasswordRequest(phone, type, name, shopId, "AndroidApp", "Mobile", token)
        )
    }
}
