/*
 * Card networks and auth methods to offer; auth defaults to both methods.
 */
package app.selrivo;

public final class GooglePayConfig {
    public CardNetwork[] cardNetworks;
    public CardAuthMethod[] authMethods = new CardAuthMethod[] { CardAuthMethod.PanOnly, CardAuthMethod.Cryptogram3DS };
}
