package socialsignin

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Showing after state is saved throws IllegalStateException; it is printed and the dialog is not
 * shown.
 */
fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String?) {
    try {
        show(manager, tag)
    } catch (isse: IllegalStateException) {
        isse.printStackTrace()
    }
}

/**
 * Decompiler-merged: this function was kotlin-reflect's own code (a callable's JVM member descriptor, e.g.
 * "Foo.bar()V"); the served kotlin-reflect has it, so here it fails with a message if reached.
 */
fun kotlin.reflect.KCallable<*>.getJvmMemberDescriptor(jvmDescriptor: String): String =
    throw UnsupportedOperationException("kotlin-reflect internals: $name$jvmDescriptor")
