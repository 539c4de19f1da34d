/*
 * Wraps Clarity startup as a function object that returns the library's success flag, so a caller
 * runs it with invoke.
 */
package analytics.sdk

import android.app.Application
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig

internal class ClarityInitializerLambda(private val application: Application, private val projectId: String) :
    () -> Boolean {

    override fun invoke(): Boolean {
        val config = ClarityConfig(projectId)
        return Clarity.initialize(application, config)
    }
}
