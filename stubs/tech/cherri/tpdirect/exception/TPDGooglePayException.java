// Stand-in for the TapPay SDK (tpdirect, not served here): only the members this app calls.
package tech.cherri.tpdirect.exception;

public class TPDGooglePayException extends Exception {
    public TPDGooglePayException(String message) {
        super(message);
    }
}
