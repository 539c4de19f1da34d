/*
 * Each constant carries an int returned by getValue. The values do not follow declaration order:
 * Line is 21 and None is 3.
 */
package app.settings;

public enum LoginProvider {

    Facebook(0),
    Torlanix(1),
    ThirdParty(2),
    Line(21),
    None(3);

    private final int value;

    private LoginProvider(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
