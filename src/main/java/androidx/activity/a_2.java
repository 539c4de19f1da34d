package androidx.activity;

/**
 * Compiler-outlined toString() tail of the app's data classes: appends the last field and the
 * closing character, and returns the built text.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(StringBuilder sb, int value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
