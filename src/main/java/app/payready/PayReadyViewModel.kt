/*
 * Turns a payment prime into either a page callback or a trade order followed by a redirect URL,
 * and publishes both through LiveData for the pay page. setPayProcessData must run first:
 * submitPrime reads the stored JSON, copies it with the prime added under "Prime", and sends it
 * through PayReadyRepo inside viewModelScope. Whether that call returns or throws, a GooglePay
 * order ends with redirectUrl carrying a PayErrorRedirect address from buildPayErrorUrl. baseUrl
 * should be set before submitting so that address uses the page's host.
 */
package app.payready

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorhandling.ErrorHandler
import app.api.ApiReturnCode
import app.lifecycle.gate.MutableLiveData2
import app.settings.AppConfig
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.thirdparty.PaymentMethod
import java.net.URL
import java.net.URLEncoder

class PayReadyViewModel(private val repo: PayReadyRepo = PayReadyRepo()) : ViewModel() {

    private val _redirectUrl = MutableLiveData2<String>()
    val redirectUrl: MutableLiveData2<String> = _redirectUrl

    /**
     * Page address whose host becomes the redirect host; an empty or unparsable value makes
     * buildPayErrorUrl fall back to AppConfig hosts.
     */
    var baseUrl: String = ""

    /** Keeps the pay page's pay process data (JSON text) for the prime submit. */
    fun setPayProcessData(payProcessDataJson: String) {
        repo.payProcessDataJson = payProcessDataJson
    }

    private val _primeResult = MutableLiveData2<String>()
    val primeResult: MutableLiveData2<String> = _primeResult

    fun submitPrime(prime: String, payMethod: PaymentMethod?) {
        when (payMethod) {
            PaymentMethod.TalsaRo -> {
                // TalsaRo sends no order here; the prime only goes back to the page through
                // primeResult.
                _primeResult.value = prime
            }

            PaymentMethod.GooglePay -> {
                // Parsing runs on the caller's thread, outside the try block, so stored JSON that
                // is empty, invalid or lacks UniqueKey throws out of submitPrime itself.
                val payProcessData = JSONObject(repo.payProcessDataJson)
                    .apply {
                        put("Prime", prime)
                    }

                // The order is sent as a new string, and the JSON stored in the repo stays without
                // the prime.
                val payProcessDataJson: String = payProcessData.toString()
                payMethod?.let { method ->
                    // unique key
                    val uniqueKey = JSONObject(repo.payProcessDataJson).getString("UniqueKey")
                    val showMessage = true
                    viewModelScope.launch {
                        try {
                            val result =
                                repo.sendTradeOrder2(payProcessDataJson = payProcessDataJson)

                            when (method) {
                                PaymentMethod.GooglePay -> {
                                    // A return code equal to API0001 keeps the stored unique key;
                                    // any other code uses the response data, or the unique key
                                    // when data is null.
                                    val key =
                                        if (ApiReturnCode.API0001.toString() == result.returnCode) {
                                            uniqueKey
                                        } else {
                                            result.data ?: uniqueKey
                                        }

                                    // Setting value directly works because viewModelScope resumes
                                    // this coroutine on the main dispatcher after the suspend
                                    // call.
                                    _redirectUrl.value = buildPayErrorUrl(
                                        key,
                                        AppConfig.getMinAppVersion().toString(),
                                        result.returnCode,
                                        result.message
                                    )
                                }
                                else -> {
                                    // unsupported pay method
                                }
                            }
                        } catch (e: Throwable) {
                            if (showMessage) {
                                ErrorHandler.handleError(e)
                            }
                            when (method) {
                                PaymentMethod.GooglePay -> {
                                    // A thrown call still redirects, using the stored unique key
                                    // with an empty return code and message.
                                    _redirectUrl.postValue(
                                        buildPayErrorUrl(
                                            uniqueKey,
                                            AppConfig.getMinAppVersion().toString(),
                                            "",
                                            ""
                                        )
                                    )
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // unsupported pay method
            }
        }
    }

    private fun buildPayErrorUrl(
        uniqueKey: String, appVersion: String, returnCode: String, message: String
    ): String {
        var url = ""
        try {
            // An empty baseUrl makes URL throw, so url stays empty and the host comes from
            // AppConfig below; a full page address yields just its host part.
            url = URL(baseUrl).host
        } catch (e: Exception) {
            // url is empty
        }
        if (url.isEmpty()) {
            // sdkSecret is used only when both shop flags hold and it is non-empty; otherwise
            // getAppServer2 supplies the host.
            url = if (AppConfig.isOfficialShopUrlVisible() &&
                AppConfig.isOfficialShopFlag() && AppConfig.sdkSecret.isNotEmpty()
            ) {
                AppConfig.sdkSecret
            } else {
                AppConfig.getAppServer2()
            }
        }
        // The message is URL-encoded as UTF-8; the other parameters are joined as is.
        return "https://" +
            url +
            "/V2/Pay/PayErrorRedirect" +
            "?k=" +
            uniqueKey +
            "&shopId=" +
            appVersion +
            "&returnCode=" +
            returnCode +
            "&message=" + URLEncoder.encode(message, "UTF-8")
    }
}
