/*
 * Waits for typing to pause. Each change to the trimmed text is stored in the shared ref and
 * starts a coroutine in the owner's lifecycle scope. After 250 ms, that coroutine calls back only
 * if the ref still holds the same text.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedTextWatcher(private val lastText: Ref.ObjectRef<String>, private val lifecycleOwner: LifecycleOwner, private val callback: (String) -> Unit) : TextWatcher {
    private val delayMillis = 250L

    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val trimmedText = sequence?.toString()?.trim() ?: ""
        // Adding only a trailing space leaves the trimmed text unchanged, so no timer starts.
        if (trimmedText != lastText.element) {
            lastText.element = trimmedText
            lifecycleOwner.lifecycleScope.launch {
                delay(delayMillis)
                if (lastText.element == trimmedText) {
                    callback(lastText.element)
                }
            }
        }
    }
}
