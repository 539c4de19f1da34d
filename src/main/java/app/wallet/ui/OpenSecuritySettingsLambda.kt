/*
 * Opens the system screen for enrolling a strong biometric, or the general security settings on
 * older Android. The intent is started through the owner's settingsLauncher.
 */
package app.wallet.ui

/**
 * 開啟安全性設定的 Lambda
 * 根據 Android 版本，使用對應的 Intent 啟動生物識別或安全性設定頁面
 */
class OpenSecuritySettingsLambda(private val owner: com.garravio.sdk.wallet.SettingsFragment2) : (androidx.fragment.app.FragmentActivity) -> Unit {
    override fun invoke(p1: androidx.fragment.app.FragmentActivity) {
        val intent: android.content.Intent
        // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R), so older devices fall back to the
        // security settings screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            intent = android.content.Intent(android.provider.Settings.ACTION_BIOMETRIC_ENROLL)
            intent.putExtra(android.provider.Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        } else {
            intent = android.content.Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
        }
        owner.settingsLauncher.launch(intent)
    }
}
