package app.walletcore

/** The server type the wallet SDK reads by name from its preferences ("garravio.servertype"). */
enum class ServerType {
    Sandbox,
    Production,
}
