/*
 * Immutable pair of a restricted-origin flag and an optional PasscodeDestination, with value-style
 * equals, hashCode and toString. The no-argument constructor gives false and null.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.PasscodeDestination;

@StabilityInferred(parameters = 1)
public final class ForgetPasscodeFlowData {
    public final PasscodeDestination destinationWithCode;
    public final boolean isFromRestricted;

    public ForgetPasscodeFlowData() {
        this(false, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgetPasscodeFlowData)) {
            return false;
        }
        ForgetPasscodeFlowData forgetPasscodeFlowData = (ForgetPasscodeFlowData) obj;
        // destinationWithCode is compared with ==, so two instances match only when they hold the
        // same destination reference or both hold null. hashCode, by contrast, calls the
        // destination's own hashCode.
        return this.isFromRestricted == forgetPasscodeFlowData.isFromRestricted && this.destinationWithCode == forgetPasscodeFlowData.destinationWithCode;
    }

    @Override
    public final int hashCode() {
        // For example, true with a null destination hashes to 1231 * 31 + 0 = 38161.
        int hashCode = Boolean.hashCode(this.isFromRestricted) * 31;
        PasscodeDestination destination = this.destinationWithCode;
        return hashCode + (destination == null ? 0 : destination.hashCode());
    }

    @Override
    public final String toString() {
        return "ForgetPasscodeFlowData(isFromRestricted=" + this.isFromRestricted + ", destinationWithCode=" + this.destinationWithCode + ')';
    }

    public ForgetPasscodeFlowData(boolean isFromRestricted, PasscodeDestination destination) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destination;
    }
}
