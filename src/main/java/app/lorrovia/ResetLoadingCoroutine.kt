/*
 * Suspending wrapper that only calls resetLoading with the stored birthday flag.
 */
package app.lorrovia

class ResetLoadingCoroutine(
    private val state: BrivaNorSettingViewModel,
    private val isBirthdaySetting: Boolean,
) {
    suspend fun run() {
        state.resetLoading(isBirthdaySetting)
    }
}
