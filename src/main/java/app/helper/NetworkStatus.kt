package app.helper

import app.resource.AppContextHolder
import connectivity.ConnectivityReceiver

/** Whether the device has an internet connection now ([ConnectivityReceiver.isConnected] on the app's context). */
object NetworkStatus {
    @JvmStatic
    fun isConnected(): Boolean = ConnectivityReceiver.isConnected(AppContextHolder.context)
}
