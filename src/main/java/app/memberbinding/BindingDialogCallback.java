/*
 * ProgressCallback that shows the member binding fragment's progress dialog when progress is
 * reported.
 */
package app.memberbinding;

import com.torlanix.brivanor.memberbinding.MemberBindingFragment;

import melrabex.ProgressCallback;

public final class BindingDialogCallback implements ProgressCallback {
    public final MemberBindingFragment fragment;

    public BindingDialogCallback(MemberBindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showProgress() {
        // The fragment's progressDialog and its dialog must already exist, or this throws
        // NullPointerException.
        this.fragment.progressDialog.dialog.show();
    }
}
