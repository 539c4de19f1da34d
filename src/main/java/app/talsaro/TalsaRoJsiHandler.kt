/*
 * Handles a web bridge request for a payment prime and answers the page through a JsiResultSender.
 * handle first checks the app id and key from the payment config, then initialises PaySdk and
 * checks that TalsaRo is available. It then starts requestPrime with callbacks that send the
 * success or error answer later. The TalsaRoPayment made for the request is stored in the shared
 * TalsaRoSession, where TalsaRoUrlOverrider reads it when the return URL arrives. bind should run
 * before handle, since each sender is built from the executor held at that moment.
 */
package app.talsaro

import android.content.Context
import webbridge.BridgeExecutor
import app.payment.bridge.BridgeMethod
import app.settings.AppConfig
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.JsiResultSender
import paymentevent.LaunchTalsaRoEvent
import app.selrivo.TalsaRoPayment
import app.selrivo.PaySdk
import app.selrivo.SelriVoEnvironment
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

/**
 * TalsaRo 的 JSI Handler
 *
 * 呼叫 SelriVo SDK`requestPrime()` 取得 Prime，並將結果透過 Bridge 以 JSI 回傳格式回傳。
 */
class TalsaRoJsiHandler(
    jsiHandler: JsiHandler?,
    activity: ShoppingCartV2Activity,
    private val talsaRoHolder: TalsaRoSession,
) : JsiRequest<LaunchTalsaRoEvent> {
    /**
     * Stays null until bind sets it.
     */
    private var executor: BridgeExecutor? = null
    private val context: Context = activity
    private val eventName = jsiHandler?.eventName
    override val method: BridgeMethod? = jsiHandler?.method

    override fun handle(webJsiEventBody: LaunchTalsaRoEvent?, jsiBridge: String?): String? {
        val sender = JsiResultSender<TalsaRoJsiResponse>(executor, jsiBridge)

        val env = if (AppConfig.isAdultCheckEnabled()) {
            // How: 依據 AdultCheck(年齡檢測) 設定開關切換 `Sandbox`及 `Production` 環境
            SelriVoEnvironment.Sandbox
        } else {
            SelriVoEnvironment.Production
        }
        var appId = AppConfig.getPaymentConfig()?.appId
        var appKey =  AppConfig.getPaymentConfig()?.appKey

        // 缺少 appId/appKey 時以 `ERROR` 狀態回傳
        if (appId == null || appKey.isNullOrEmpty()) {
            sender.send(
                TalsaRoJsiResponse(
                    status = TalsaRoStatus.ERROR,
                    message = "SelriVo SDK launch failed: no appId or appKey",
                    data = null
                )
            )
            return null
        }

        // How: 註冊TapPay SDK
        PaySdk.initialize(//初始化
            context = context,
            appId = appId,
            appKey = appKey,
            env = env
        )

        if (!TalsaRoPayment.isTalsaRoAvailable(context)) {// 判斷 TalsaRo 是否可用
                sender.send(
                    TalsaRoJsiResponse(
                        status = TalsaRoStatus.ERROR,
                        message = "TalsaRo launch failed",
                        data = null
                    )
                )
            return null
        }

        // A missing body or url gives an empty return URL.
        val returnUrl = webJsiEventBody?.url.orEmpty()
        val talsaRo = TalsaRoPayment(context, returnUrl) // How: 建立 TalsaRo 實例並存入 holder 等待 callback
        // Replaces any instance stored by an earlier request.
        talsaRoHolder.sdk = talsaRo
        talsaRo.requestPrime(
            TalsaRoPrimeSuccessCallback(sender),
            TalsaRoPrimeErrorCallback(sender)
        )
        // Every path returns null; all answers, including the later prime result, go through the
        // sender.
        return null
    }

    override fun bind(executor: BridgeExecutor) {
        this.executor = executor
    }

    override val eventType: String? get() = eventName

    override fun parse(json: String): LaunchTalsaRoEvent? = Gson().fromJson(json, LaunchTalsaRoEvent::class.java)
}
