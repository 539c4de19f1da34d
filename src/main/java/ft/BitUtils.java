package ft;

/**
 * The hash step that FragmentAnimation.hashCode folds its fields with: adds a field's hash to
 * the running total, then multiplies by 31 for the next field.
 */
public final class BitUtils {
    private BitUtils() {
    }

    public static int combine(int value, int hash) {
        return (hash + Integer.hashCode(value)) * 31;
    }
}
