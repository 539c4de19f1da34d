/*
 * Value object of four int fields, with field-by-field equals, a combined hashCode and toString.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import ft.BitUtils;

@StabilityInferred(parameters = 1)
public final class FragmentAnimation {
    public final int enter;
    public final int exit;
    public final int popEnter;
    public final int popExit;

    public FragmentAnimation() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FragmentAnimation)) {
            return false;
        }
        FragmentAnimation fragmentAnimation = (FragmentAnimation) obj;
        return this.enter == fragmentAnimation.enter && this.exit == fragmentAnimation.exit && this.popEnter == fragmentAnimation.popEnter && this.popExit == fragmentAnimation.popExit;
    }

    @Override
    public final int hashCode() {
        // Starts from enter's hash times 31, folds in exit and then popEnter through
        // BitUtils.combine, and adds popExit's hash last.
        return Integer.hashCode(this.popExit) + BitUtils.combine(this.popEnter, BitUtils.combine(this.exit, Integer.hashCode(this.enter) * 31));
    }

    @Override
    public final String toString() {
        return "FragmentAnimation(enter=" + this.enter + ", exit=" + this.exit + ", popEnter=" + this.popEnter + ", popExit=" + this.popExit + ')';
    }

    /**
     * The int argument is never read. Every instance from either constructor has -1 in enter,
     * exit, popEnter and popExit, so any two instances are equal and share one hash code.
     */
    public FragmentAnimation(int i) {
        this.enter = -1;
        this.exit = -1;
        this.popEnter = -1;
        this.popExit = -1;
    }
}
