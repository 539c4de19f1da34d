/*
 * Maps a type string to an enum constant. "a" in any letter case gives Basic, and every other
 * string, including "old", gives Old.
 */
package app.settings;

public enum ConditionType {
    Basic("a"),
    Old("old")
    ;

    private String mConditionType;

    private static final String A_VALUE = "a";
    private static final String OLD_VALUE = "old";

    ConditionType(String conditionType) {
        mConditionType = conditionType;
    }

    public static ConditionType from(String type) {
        // A null type throws NullPointerException here; toLowerCase uses the default locale.
        switch (type.toLowerCase()) {
            case A_VALUE:
                return Basic;
            case OLD_VALUE:
            default:
                return Old;
        }
    }
}
