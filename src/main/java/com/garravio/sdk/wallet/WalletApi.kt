/*
 * Declares the wallet's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. Paths are relative to the client's base URL. Most user calls put the access token
 * in the N1-ACCESS-TOKEN header and the user id in the user-uuid path segment. Every method is a
 * suspend function returning Response, so a non-2xx status does not throw and callers must check
 * it before reading the body. Settings, theme, pending payments, multipass login and both
 * login-intent calls send no access token.
 */
package com.garravio.sdk.wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApi {
    @GET("settings")
    suspend fun getSettings(): Response<WalletSettings>

    @GET("theme")
    suspend fun getTheme(): Response<ThemeData>

    /**
     * A Unit response body means the outcome is carried by the status code alone.
     */
    @POST("users/{user-uuid}/verifications")
    suspend fun requestVerification(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    /**
     * Posts to the verify sub-path of the same verifications resource that requestVerification
     * posts to.
     */
    @POST("users/{user-uuid}/verifications/verify")
    suspend fun verifyPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body verifyRequest: VerificationVerify
    ): Response<Unit>

    @GET("users/{user-uuid}")
    suspend fun getUser(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String
    ): Response<User>

    /**
     * POST creates the passcode, while update and reset below use PUT with a NewPasscodeData body.
     */
    @POST("users/{user-uuid}/transaction-passcodes")
    suspend fun createTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body passcodeData: PasscodeData
    ): Response<Unit>

    @PUT("users/{user-uuid}/transaction-passcodes")
    suspend fun updateTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    suspend fun resetTransactionPasscode(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    suspend fun requestPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    /**
     * Unlike the user verification pair, confirming here returns a GrantResponse body.
     */
    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    suspend fun confirmVerification(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body verificationRequest: VerificationVerify
    ): Response<GrantResponse>

    @POST("users/{user-uuid}/payment-methods")
    suspend fun addPaymentMethod(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body payment: PaymentData
    ): Response<PaymentMethodResponse>

    /**
     * Retrofit leaves out any query parameter whose value is null, so payType, scope and amount
     * are each optional.
     */
    @GET("users/{user-uuid}/payment-methods")
    suspend fun getPaymentMethods(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Query("payType") payType: String?,
        @Query("scope") scope: String?,
        @Query("amount") amount: String?
    ): Response<PaymentMethodData>

    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    suspend fun voidPaymentMethod(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Body grant: ClickableModifierFactory
    ): Response<Unit>

    /**
     * Looks up pending payments by the code query value alone, with no user id or token.
     */
    @GET("pending-payments")
    suspend fun getPendingPayments(@Query("code") code: String): Response<PendingPayment>

    /**
     * The idempotency key comes before the token here. createPaymentCode and createStoredValue
     * take the token first, so positional arguments must follow each declaration, or the token is
     * sent as the key.
     */
    @POST("users/{user-uuid}/payments")
    suspend fun createPayment(
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String,
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body payment: PayRequestData
    ): Response<PayResponse>

    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    suspend fun setDefaultPaymentMethod(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Body payTypeData: PayTypeRequest
    ): Response<Unit>

    /**
     * Unlike getPaymentMethods, amount is non-null here, so it is always sent as a query
     * parameter.
     */
    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    suspend fun getPaymentMethod(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Path("payment-method-id") paymentMethodId: String,
        @Query("amount") amount: String
    ): Response<CreditCardDetailResponse>

    /**
     * idType and id are both non-null and always sent as query parameters.
     */
    @GET("users/{user-uuid}/transactions")
    suspend fun getTransactions(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Query("idType") idType: String,
        @Query("id") id: String
    ): Response<TransactionResponse>

    @GET("users/{user-uuid}/recommendations")
    suspend fun getRecommendations(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Query("transactionType") transactionType: String,
        @Query("source") source: String
    ): Response<RecommendationsData>

    /**
     * Returns the same MultipassData type as submitLoginIntent.
     */
    @POST("users/multipass-login")
    suspend fun multipassLogin(@Body request: MultipassLoginRequest): Response<MultipassData>

    /**
     * Token first, then idempotency key.
     */
    @POST("users/{user-uuid}/payment-codes")
    suspend fun createPaymentCode(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String,
        @Path("user-uuid") userId: String,
        @Body request: PaymentCodeRequest
    ): Response<TransactionData>

    @POST("users/{user-uuid}/grant")
    suspend fun grantPaymentAccess(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Path("user-uuid") userId: String,
        @Body verifyRequest: GrantPasscodeData
    ): Response<GrantResponse>

    @POST("login-intents")
    suspend fun createLoginIntent(@Body request: DuplicateLogin): Response<LoginIntentData>

    /**
     * Submits a VerifyCode body to one login intent, identified by its id in the path.
     */
    @POST("login-intents/{login-intent-id}")
    suspend fun submitLoginIntent(
        @Path("login-intent-id") loginIntentId: String,
        @Body request: VerifyCode
    ): Response<MultipassData>

    /**
     * Idempotent create with the token before the key, as in createPaymentCode.
     */
    @POST("users/{user-uuid}/stored-values")
    suspend fun createStoredValue(
        @Header("N1-ACCESS-TOKEN") token: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String,
        @Path("user-uuid") userId: String,
        @Body storedValueRequest: StoredValueRequest
    ): Response<StoredValueResponse>
}
