/*
 * Card authentication options, each carrying the exact string placed in Google Pay request JSON.
 */
package app.selrivo;

public enum CardAuthMethod {
    PanOnly("PAN_ONLY"),
    Cryptogram3DS("CRYPTOGRAM_3DS");

    private String value;

    CardAuthMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
