/*
 * Reads the git_version string resource each time it is invoked.
 */
package app.logging

import android.content.Context
import app.resources.StringIds

class GitVersionProvider(private val context: Context) : () -> String {
    override fun invoke() = context.getString(StringIds.git_version)
}
