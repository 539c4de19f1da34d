package connectivity;

/** The activity's one registered connectivity receiver (null while none is registered). */
public final class ConnectivityReceiverHolder {
    public ConnectivityReceiver receiver;

    /** Told when the device goes on- or offline. */
    public interface Listener {
        default void onConnectivityChanged(boolean connected) {
        }
    }
}
