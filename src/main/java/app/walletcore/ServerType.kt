package app.walletcore

import app.settings.AppConfig

/** The server type the wallet SDK reads by name from its preferences ("garravio.servertype"). */
enum class ServerType {
    Sandbox,
    Production;

    /**
     * The wallet server's base URL for this type (WalletApiClient adds "api/wallet/"). The vendor's hosts are not in
     * the tree: the system property "torlanix.walletServer.<type>" names the host, else the app's API host, where
     * the backend stand-in answers.
     */
    val domain: String
        get() = "https://${System.getProperty("torlanix.walletServer.$name") ?: AppConfig.apiServer}/"

    companion object {
        /** The type saved under [value] (WalletSdkController saves the name); Production for anything else. */
        fun fromValue(value: String?): ServerType = values().firstOrNull { it.name == value } ?: Production
    }
}
