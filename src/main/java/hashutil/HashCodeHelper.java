package hashutil;

/**
 * Folds one more int into a running 31-multiplier hash, as data-class hashCode() does: the field is
 * added to the hash so far, and the sum is multiplied by 31 for the next field.
 */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int combine(int value, int hashSoFar) {
        return (hashSoFar + Integer.hashCode(value)) * 31;
    }
}
