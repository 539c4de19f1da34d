// Stand-in for Microsoft Clarity (not served here): only the members this app calls.
package com.microsoft.clarity

class ClarityConfig(val projectId: String)
