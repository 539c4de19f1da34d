package app.router

import com.torlanix.scan.ScanResultActivity
import routing.RouteDestination

/** ScanResultActivity in the route table, under ScanResultActivityRoute (the barcode scanner's result page). */
internal object ScanResultActivityRegistration : (RouteDestination) -> Unit {
    override fun invoke(destination: RouteDestination) {
        destination.bindEntry(ScanResultActivity::class.java.name, ScanResultActivityRoute)
    }
}
