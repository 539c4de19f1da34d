package analytics.sdk.model

/** The third-party SDKs the app can switch on from its settings' sdkList, by the name there. */
enum class ThirdPartySdk(val value: String) {
    Appier("Appier"),
    Emarsys("Emarsys"),
    Insider("Insider"),
    Clarity("Clarity"),
}
