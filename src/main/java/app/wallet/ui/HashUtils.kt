package app.wallet.ui

object HashUtils {
    // Folds a boolean into a running data-class style hash.
    @JvmStatic
    fun combineHash(hash: Int, bool: Boolean): Int {
        return androidx.compose.animation.n_2.a(bool, hash, 31)
    }

    @JvmStatic
    fun jr.f.itemCount(): Int {
        return a().size
    }
}
