/*
 * Helpers for wallet fragments: lifecycle-bound back-press, LiveData and fragment-result
 * listeners, Retrofit wrappers that read an access-token header and sort failures into Result
 * variants, currency and ISO date formatting, wallet settings from shared preferences, and Coil
 * image loading. The Fragment helpers bind to viewLifecycleOwner, so they must run after the
 * fragment's view exists. Each @JvmName function at the end forwards to its extension counterpart.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.walletcore.ServerType
import app.wallet.ui.BackInterruptHandler
import app.wallet.ui.DefaultWalletEvent
import app.wallet.ui.EmptyRequest
import app.wallet.ui.ErrorData
import app.wallet.ui.RequestBase
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.AddCreditCardResultListener
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import retrofit2.Response

/**
 * The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
 * destroyed; BackInterruptHandler decides what runs.
 */
internal fun Fragment.addBackPressCallback(
    onBack: (() -> Unit)?,
    isEnabled: Boolean,
): OnBackPressedCallback =
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        onBackPressed = BackInterruptHandler(
            fragment = this,
            isEnabled = isEnabled,
            onBack = onBack,
        ),
    )

// Falls back to index 0 when the list is not empty but nothing matches.
internal inline fun <T> List<T>.findFirstIndex(crossinline predicate: (T) -> Boolean): Int? =
    withIndex()
        .mapNotNull { (i, it) -> if (predicate(it)) i else null }
        .let { if (it.isEmpty()) if (isNotEmpty()) listOf(0) else emptyList() else it }
        .firstOrNull()

/**
 * Ignores the body and turns the outcome into a Result: Success with an EmptyRequest, SharedFail
 * for an error code TokenError recognises, Fail with the HTTP status and parsed body otherwise,
 * Error for a thrown exception.
 */
internal suspend fun requestAccessToken(block: suspend () -> Response<*>): Result<EmptyRequest> {
    return try {
        val response = block()
        // The first header whose name matches ignoring case wins, and its value is read back
        // through that exact name.
        val accessHeaderName = response.headers().names().firstOrNull {
            it.equals(
                other = "n1-access-token",
                ignoreCase = true,
            )
        }
        val accessToken = accessHeaderName?.let { response.headers()[it] }
        if (response.isSuccessful) {
            Result.Success(
                EmptyRequest().apply {
                    accessToken?.also { token = it }
                },
            )
        } else {
            val body = response.errorBody()
            val errorBody = ErrorBody.ErrorBodyParser.parse(body?.string())
            // A non-null TokenError.parse takes precedence, so a token failure becomes SharedFail
            // whatever the non-2xx status.
            TokenError.parse(errorBody.errorCode)
                ?.let { Result.SharedFail(it) }
                ?: Result.Fail(ErrorData(response.code(), errorBody))
        }
    } catch (ex: kotlinx.coroutines.CancellationException) {
        // Rethrown ahead of the generic catch so that cancelling the calling coroutine is not
        // reported as Result.Error.
        throw ex
    } catch (ex: Exception) {
        Result.Error(ex)
    }
}

/**
 * Scales the integer amount down by currency.decimals and prints exactly that many fraction
 * digits; for example 123456 with decimals 2 becomes 1234.56, printed as 1,234.56 when the
 * grouping separator is a comma and the decimal separator a dot.
 */
internal fun formatCurrencyAmount(amount: Int, currency: Currency) =
    BigDecimal(amount).movePointLeft(currency.decimals)
        .let {
            (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
                maximumFractionDigits = currency.decimals
                minimumFractionDigits = currency.decimals

                // Separators and symbol come from currency, while the pattern, such as symbol
                // position, still follows the default locale.
                decimalFormatSymbols = DecimalFormatSymbols().apply {
                    currencySymbol = currency.symbol
                    internationalCurrencySymbol = currency.symbol
                    decimalSeparator = currency.decimalSeparator
                    groupingSeparator = currency.groupingSeparator
                }

                roundingMode = RoundingMode.DOWN
            }.let { format -> it.let { format.format(it) } }
        }

/**
 * Accepts only date, literal T, time and literal Z, where the time may omit seconds or carry a
 * fraction; offsets like +01:00 and any other parse failure yield null.
 */
internal fun String.parseIsoDateTime(): Date? =
    try {
        DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE)
            .appendLiteral('T')
            .append(DateTimeFormatter.ISO_LOCAL_TIME)
            .appendLiteral('Z')
            .toFormatter(Locale.ROOT).let {
                LocalDateTime.parse(this, it)
                    .toInstant(ZoneOffset.UTC)
                    .let { date -> Date.from(date) }
            }
    } catch (ex: Exception) {
        null
    }

/**
 * Builds WalletInfo only when walletMultiPass is present and walletLanding maps to a non-null
 * WalletPage; a null intent yields null. Missing flags mean no welcome and verification on.
 */
internal fun Intent?.toWalletInfo(): WalletInfo? {
    val multiPass = this?.getStringExtra("walletMultiPass")
    val shouldWelcome = this?.getBooleanExtra("shouldWalletWelcome", false) ?: false
    val shouldVerify = this?.getBooleanExtra("shouldWalletVerify", true) ?: true
    val landing = WalletPage.fromValue(this?.getStringExtra("walletLanding"))
    return if (multiPass != null && landing != null) {
        WalletInfo(multiPass, landing, shouldVerify, shouldWelcome)
    } else {
        null
    }
}

/**
 * Copies each key listed in the wallet string set that has a string value into a map, then builds
 * a WalletRepo from pubableKey, the server type's domain and the stored locale.
 */
internal inline fun Context.loadWalletConfig(): WalletRepo {
    val preference = applicationContext
        .getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)

    val walletGroup = LinkedHashMap<String, String>()
    preference.getStringSet("wallet", null)?.forEach { key ->
        preference.getString(key, null)?.let { walletGroup[key] = it }
    }

    // A missing publishable key throws rather than returning a partial repo.
    val publishable = walletGroup["pubableKey"] ?: throw Exception("no publishable key")
    val serverType = preference.getString("garravio.servertype", "")
        .let(ServerType::fromValue)
        .domain
    val locale = preference.getString("garravio.locale", "") ?: ""

    return WalletRepo(
        domain = serverType,
        key = publishable,
        locale = locale,
    )
}

internal inline fun ImageView.loadImageIntoView(
    context: Context,
    @DrawableRes requestPlaceholderId: Int,
    @DrawableRes defaultPlaceholderId: Int,
) {
    // Builds a separate ImageLoader on every call; the default placeholder fills the view until
    // the requested drawable loads.
    ImageLoader.Builder(context)
        .components {
            // Adds coil-gif's GIF decoder to this loader.
            add(GifDecoder.Factory())
        }
        .placeholder(defaultPlaceholderId)
        .build()
        .enqueue(
            ImageRequest.Builder(this.context).apply {
                data(requestPlaceholderId)
                target(ImageViewTarget(this@loadImageIntoView))
                // Play the animated image without repeating
                setParameter("coil#repeat_count", 0)
            }.build()
        )
}

/**
 * Both observers stop with the view lifecycle: results reach the error dialog, tokens reach
 * onUpdateToken.
 */
internal fun Fragment.observeWalletState(
    viewModel: WalletViewModel3,
    onUpdateToken: (token: String) -> Unit,
) {
    viewModel.resultLiveData.observe(viewLifecycleOwner, ErrorDialogHandler(this))

    viewModel.tokenLiveData.observe(viewLifecycleOwner, TokenUpdateObserver(onUpdateToken))
}

/**
 * Registered on the activity's fragment manager under add.credit.card, so a result set there by
 * any fragment of that activity reaches it; a later registration for the same key replaces this
 * one.
 */
internal fun Fragment.addCreditCardResultListener(onSuccess: () -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "add.credit.card",
        viewLifecycleOwner,
        AddCreditCardResultListener(this, onSuccess)
    )
}

/**
 * Same pattern for the stored.value.request key, with StoredValueResultListener wrapping onResult.
 */
internal fun Fragment.listenForStoredValueResult(onResult: (Boolean) -> Unit) {
    requireActivity().supportFragmentManager.setFragmentResultListener(
        "stored.value.request", viewLifecycleOwner, StoredValueResultListener(onResult)
    )
}

/**
 * Same flow as requestAccessToken for a typed body: on success the header token is written into
 * the body itself before it is returned.
 */
internal suspend fun <T : RequestBase> requestAccessTokenWithBody(block: suspend () -> Response<T>): Result<T> =
    try {
        val response = block()
        val accessHeaderName = response.headers().names().firstOrNull {
            it.equals(
                other = "n1-access-token",
                ignoreCase = true,
            )
        }
        val accessToken = accessHeaderName?.let { response.headers()[it] }
        val body = response.body()
        if (response.isSuccessful) {
            if (body == null) {
                // A 2xx answer without a body still becomes Fail, keeping the real status code
                // with a NullBody error code.
                Result.Fail(ErrorData(response.code(), ErrorBody("NullBody", "Body is null", DefaultWalletEvent.INSTANCE)))
            } else {
                body.apply {
                    accessToken?.also { token = it }
                }.let { Result.Success(it) }
            }
        } else {
            val errorBody = response.errorBody()
            val serverBody = ErrorBody.ErrorBodyParser.parse(errorBody?.string())
            TokenError.parse(serverBody.errorCode)
                ?.let { Result.SharedFail(it) }
                ?: Result.Fail(ErrorData(response.code(), serverBody))
        }
    } catch (ex: kotlinx.coroutines.CancellationException) {
        // A call cancelled with its job (the pay code's poll, when the code changes or runs out) is no failed call.
        throw ex
    } catch (ex: Exception) {
        // Any other exception from the call or from reading the error body becomes Result.Error.
        Result.Error(ex)
    }

// The plain (static) forms of the helpers above, as most wallet screens call them.

/** [Context.loadWalletConfig] of [context]. */
@JvmName("loadWalletConfigOf")
internal fun loadWalletConfig(context: Context): WalletRepo = context.loadWalletConfig()

/** [Fragment.observeWalletState] on [fragment]. */
@JvmName("observeWalletStateOf")
internal fun observeWalletState(fragment: Fragment, viewModel: WalletViewModel3, onUpdateToken: (token: String) -> Unit) =
    fragment.observeWalletState(viewModel, onUpdateToken)

/** [Fragment.addCreditCardResultListener] on [fragment]. */
@JvmName("addCreditCardResultListenerOf")
internal fun addCreditCardResultListener(fragment: Fragment, onSuccess: () -> Unit) =
    fragment.addCreditCardResultListener(onSuccess)

/** [Fragment.listenForStoredValueResult] on [fragment]. */
@JvmName("listenForStoredValueResultOf")
internal fun listenForStoredValueResult(fragment: Fragment, onResult: (Boolean) -> Unit) =
    fragment.listenForStoredValueResult(onResult)

/** [Fragment.addBackPressCallback] on [fragment]. */
@JvmName("addBackPressCallbackOf")
internal fun addBackPressCallback(fragment: Fragment, onBack: (() -> Unit)?, isEnabled: Boolean): OnBackPressedCallback =
    fragment.addBackPressCallback(onBack, isEnabled)

/** [formatCurrencyAmount] of this amount, as the transaction query calls it. */
@JvmName("formatCurrencyAmountOf")
internal fun Int.formatCurrencyAmount(currency: Currency) = formatCurrencyAmount(this, currency)

/** [ImageView.loadImageIntoView] on [view]. */
@JvmName("loadImageIntoViewOf")
internal fun loadImageIntoView(
    view: ImageView,
    context: Context,
    @DrawableRes requestPlaceholderId: Int,
    @DrawableRes defaultPlaceholderId: Int,
) = view.loadImageIntoView(context, requestPlaceholderId, defaultPlaceholderId)
