package app.router

import com.torlanix.scan.BarcodeScannerActivity
import kotlin.reflect.KClass
import fragmentargs.FragmentArgsBase
import route.RouteProvider
import routing.RouteDestination

/**
 * The barcode scanner's route (the key NavigationHandler's NavToBarcodeScanner looks up): no arguments,
 * no interceptors.
 */
object BarcodeScannerActivityRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.BarcodeScannerActivity"
    override val argsClass: KClass<*> get() = FragmentArgsBase::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
}

/** BarcodeScannerActivity in the route table, under [BarcodeScannerActivityRoute]. */
internal object BarcodeScannerActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(BarcodeScannerActivity::class.java.name, BarcodeScannerActivityRoute)
    }
}
