package app.wallet.ui

import com.garravio.sdk.wallet.PurchaseChannel

/**
 * 儲值主頁面狀態
 * @param type 目前儲值方式
 * @param cards 儲值卡號列表
 * @param currentCardIndex 目前在用的儲值卡index
 * @param currentCard 目前在用的儲值卡
 * @param offlineState 離線儲值狀態
 * @param onlineState 線上儲值狀態
 * @param onTypeSwitch 切換儲值方式
 * */
internal data class StoredValueState(
    val type: PurchaseChannel?,
    val cards: List<StoredCardCode>?,
    val currentCardIndex: Int?,
    val offlineState: StoredValueOfflineState?,
    val onlineState: StoredValueOnlineState?,
    val onTypeSwitch: (PurchaseChannel?) -> Unit
) {
    /**
     * Null when there is no index, no card list, or the index is out of range, rather than
     * throwing.
     */
    val currentCard: StoredCardCode? = currentCardIndex?.let { cards?.getOrNull(it) }
}
