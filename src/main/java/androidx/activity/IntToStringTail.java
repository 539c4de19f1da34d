package androidx.activity;

/**
 * Compiler-outlined toString() tail of the app's data classes: appends the last field and the
 * closing character, and returns the built text.
 */
public final class IntToStringTail {
    private IntToStringTail() {
    }

    public static String finish(StringBuilder sb, int value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}
