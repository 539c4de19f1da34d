package app.selrivo;

/**
 * Flags copied into the payment data request for extra buyer details.
 */
public final class GooglePayRequirements {
    public boolean phoneNumberRequired;
    public boolean shippingAddressRequired;
    public boolean emailRequired;
}
