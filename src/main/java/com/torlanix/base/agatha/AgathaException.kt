package com.torlanix.base.agatha

/** Reported to the crash log for each plain-http (clear text) URL the app was about to load. */
class AgathaException(url: String) : Exception("Clear text url: $url")
