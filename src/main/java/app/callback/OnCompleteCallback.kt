package app.callback

/** Told when a step finished (e.g. the cart's favourite move or pay step), to carry on from there. */
interface OnCompleteCallback {
    fun onComplete()
}
