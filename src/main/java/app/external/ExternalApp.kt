package app.external

/** Other apps the shop's pages hand links to, by their package name. */
enum class ExternalApp(val packageName: String) {
    WhatsApp("com.whatsapp"),
}
