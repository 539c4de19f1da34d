package payment;

/**
 * The kinds of push notification a device can switch on or off; a push profile's Type is the
 * constant's name.
 */
public enum NotifyType {
    Activity,
    CustomerService,
    TraceList,
    ECoupon,
    TelriNex
}
