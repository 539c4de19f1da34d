package banner

/** Whether the promotion banner has already been shown open once in this list's life. */
class BannerDisplayState {
    var shown = false
}
