/*
 * Immutable pair of a PasscodeDialogType and a VerifyCodeError, either of which may be null, with
 * value-style equals, hashCode and toString.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VerifyErrorData {
    public final PasscodeDialogType errorDialogType;
    public final VerifyCodeError errorMessageType;

    public VerifyErrorData(PasscodeDialogType errorDialogType, VerifyCodeError verifyCodeError) {
        this.errorDialogType = errorDialogType;
        this.errorMessageType = verifyCodeError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyErrorData)) {
            return false;
        }
        VerifyErrorData verifyErrorData = (VerifyErrorData) obj;
        // Both fields are compared with ==, so equality needs the same references, or null on both
        // sides.
        return this.errorDialogType == verifyErrorData.errorDialogType && this.errorMessageType == verifyErrorData.errorMessageType;
    }

    @Override
    public final int hashCode() {
        PasscodeDialogType passcodeDialogType = this.errorDialogType;
        // A null field counts as 0, and the hash is h(dialog) * 31 + h(error). Two nulls give 0,
        // and a null dialog with an error hash of 7 gives 7.
        int hashCode = (passcodeDialogType == null ? 0 : passcodeDialogType.hashCode()) * 31;
        VerifyCodeError verifyCodeError = this.errorMessageType;
        return hashCode + (verifyCodeError != null ? verifyCodeError.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "VerifyErrorData(errorDialogType=" + this.errorDialogType + ", errorMessageType=" + this.errorMessageType + ')';
    }
}
