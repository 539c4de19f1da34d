/*
 * Requests a member's registration status once a token is supplied, sending the captured phone,
 * country code and register type with the repository's shop id.
 */
package login

import api.ApiResultTransformer
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Transformer logic for getting member registration status.
 */
class RegisterStatusLambda(
    val repository: LoginMainRepository,
    val phoneNumber: String,
    val countryCode: String,
    val registerType: String
) : Function1<String, Any?> {
    override fun invoke(token: String): Any? {
        val shopId = repository.shopId
        // The fixed app and device strings come before the token, which is the last argument.
        return ApiResultTransformer.transform(
            TorlaNixApiClient.instance
                .memberService
                .getTorlaNixMemberRegisterStatus(shopId, phoneNumber, countryCode, registerType, "AndroidApp", "Mobile", token)
        )
    }
}
