// Stand-in for the Emarsys SDK (not served here): only the members this app calls.
// The app's handler declares no members, and this stand-in never delivers events.
package com.emarsys.mobileengage.api.event

interface EventHandler
