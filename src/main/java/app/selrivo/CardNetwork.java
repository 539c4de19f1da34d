/*
 * Card networks with fixed integer codes, not ordinals; the Google Pay builder switches on these
 * codes.
 */
package app.selrivo;

public enum CardNetwork {
    Unknown(0),
    Visa(2),
    MasterCard(3),
    JCB(1),
    AmericanExpress(4),
    UnionPay(5);

    private int value;

    CardNetwork(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
