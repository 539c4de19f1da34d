/*
 * Sends a member registration request once a token is supplied, combining the captured phone, type
 * and name with the repository's shop id.
 */
package login

import api.ApiResultTransformer
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Transformer logic for creating a registration request.
 */
class CreateRegisterRequestLambda(
    val phone: String,
    val type: Int,
    val name: String,
    val repository: LoginMainRepository
) : Function1<String, Any?> {
    override fun invoke(token: String): Any? {
        // The shop id is read from the repository on each call, not captured at construction.
        val shopId = repository.shopId
        return ApiResultTransformer.transform(
            TorlaNixApiClient.instance
                .memberService
                .createTorlaNixMemberRegisterRequest(phone, type, name, shopId, token)
        )
    }
}
