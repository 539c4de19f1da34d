/*
 * Turns each connectivity broadcast into one online/offline answer for its listener: onReceive
 * ignores the intent and asks isConnected, which reads the active network's capabilities from
 * ConnectivityManager.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Receives CONNECTIVITY_CHANGE and tells its listener whether the device now has a network. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityReceiverHolder.Listener listener;
    private final Context context;

    public ConnectivityReceiver(ConnectivityReceiverHolder.Listener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        listener.onConnectivityChanged(isConnected(context));
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // With no active network the capabilities are null and the answer is false; a network
        // lacking the internet capability also counts as offline.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
