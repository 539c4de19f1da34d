/*
 * Holds an Android Context and declares no other members or behavior.
 */
package app.membercard

import android.content.Context

class CateringServiceTypeHelper(
    private val context: Context
)
