/*
 * Closed set of keypad events: Backspace and Clear are single shared instances, and Digit carries
 * an int value.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class KeypadInput {
    @StabilityInferred(parameters = 1)
    public static final class Backspace extends KeypadInput {
        /**
         * Backspace and Clear do not override equals, so they match only by identity, and
         * comparisons work only against INSTANCE.
         */
        public static final Backspace INSTANCE = new Backspace();
    }

    @StabilityInferred(parameters = 1)
    public static final class Clear extends KeypadInput {
        public static final Clear INSTANCE = new Clear();
    }

    @StabilityInferred(parameters = 1)
    public static final class Digit extends KeypadInput {
        public final int value;

        /**
         * There is no range check: any int, including negatives or values above 9, is accepted and
         * compared by value.
         */
        public Digit(int i) {
            this.value = i;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Digit)) {
                return false;
            }
            return this.value == ((Digit) obj).value;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.value);
        }

        @Override
        public final String toString() {
            return "Digit(value=" + this.value + ')';
        }
    }
}
