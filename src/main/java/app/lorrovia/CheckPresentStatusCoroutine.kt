/*
 * Runs after a successful member update and decides between opening the card gift dialog and
 * resetting loading.
 */
package app.lorrovia

import app.memberzonesetting.MemberSettingEvent

class CheckPresentStatusCoroutine(
    private val showBirthdayPresent: Boolean,
    private val isBirthdaySetting: Boolean,
    private val state: BrivaNorSettingViewModel,
) {
    suspend fun run() {
        // When either flag is set, the present status is not fetched.
        if (showBirthdayPresent || isBirthdaySetting) {
            state.resetLoading(isBirthdaySetting)
            return
        }
        val presentResponse = state.repository.fetchPresentStatus()
        val presentData = presentResponse.Data
        // OpenCardGiftDialog is posted only for non-null Data with EnablePresentBtn set, and that
        // branch skips resetLoading.
        if (presentData != null && presentData.EnablePresentBtn) {
            state.eventLive.value = MemberSettingEvent.OpenCardGiftDialog
        } else {
            state.resetLoading(isBirthdaySetting)
        }
    }
}
