package socialsignin

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import gs.g0_2
import gs.l_2
import or.e_2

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

fun e_2.getJvmMemberDescriptor(jvmDescriptor: String): String {
    val klass = us.c_2.g(this).i()
    // Falls back to l_2.a when nr.c_2.g yields null.
    val jvmClassName = nr.c_2.g(klass)?.let { vs.d_2.b(it).e() } ?: l_2.a(this, g0_2.a)
    // Result is the class name, a dot, then the descriptor, e.g. "Foo.bar()V".
    return "$jvmClassName.${jvmDescriptor}"
}
