/*
 * Maps a nullable Boolean to the stored-value view model's progress. True sets 1, false sets -1,
 * and null leaves the value unchanged.
 */
package app.wallet.ui

/**
 * 進度狀態設定器
 * 依據傳入的布林值，將 StoredValueFragment 的進度狀態設為 1 或 -1
 */
fun ProgressStateSetter(owner: com.garravio.sdk.wallet.StoredValueFragment): (Boolean?) -> Unit = { state: Boolean? ->
    when (state) {
        true -> owner.storedValueViewModel.progress.value = 1.0f
        false -> owner.storedValueViewModel.progress.value = -1.0f
        null -> {}
    }
}
