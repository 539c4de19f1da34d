package app.routing

import android.os.Bundle

/** Receives the bundle a child route hands to its host. */
class BundleItem {
    var bundle: Bundle = Bundle()
}
