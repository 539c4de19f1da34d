/*
 * Works out where an incoming link came from using its scheme and host, and records that as
 * boolean extras next to the raw link string. The host check runs a chain of matcher functions,
 * each applied through matchesHost. Launch failures caused by unreadable parcelled data get one
 * retry after the incoming extras are cleared. Every path through onCreate ends in finish,
 * including the one that rethrows.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.BadParcelableException
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.resource.BoCPayMatcher
import app.resource.ICashPayMatcher
import app.resource.JkoPayMatcher
import app.resource.LinePayConfirmCancelMatcher
import app.resource.PayChannelReturnMatcher
import app.resource.PxPayConfirmCancelMatcher
import app.resource.ThirdPartyPayConfirmCancelMatcher
import app.resources.StringIds
import app.settings.AppConfig

/**
 * Forwards the incoming link to WelcomePageActivity together with flags
 * describing where the link came from, then finishes itself.
 */
@StabilityInferred(parameters = 1)
class DeepLinkActivity : Activity() {

    /**
     * Returns whether the host of the intent data is accepted by the matcher.
     */
    fun matchesHost(matcher: (String) -> Boolean): Boolean {
        // If there is no data or no host, the result is false and the matcher is never called.
        val host = intent.data?.host

        return host != null && matcher(host)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startArgs = Bundle()
        // The flag is true if AppConfig accepts the scheme or it equals ref_scheme; a null scheme
        // fails the string comparison.
        startArgs.putBoolean(
            "com.torlanix.welcomepageactivity.from.ref",
            AppConfig.isRefScheme(intent.scheme) || intent.scheme == this.getString(StringIds.ref_scheme)
        )
        startArgs.putBoolean(
            "com.torlanix.welcomepageactivity.from.pushscheme",
            intent.scheme == this.getString(StringIds.push_scheme)
        )
        // The matchers run in order and stop at the first match, so later ones are skipped.
        startArgs.putBoolean(
            "com.torlanix.welcomepageactivity.from.thirdpartypay",
            matchesHost(LinePayConfirmCancelMatcher) || matchesHost(JkoPayMatcher) || matchesHost(
                PxPayConfirmCancelMatcher
            ) || matchesHost(PayChannelReturnMatcher) || matchesHost(ICashPayMatcher) || matchesHost(
                ThirdPartyPayConfirmCancelMatcher
            ) || matchesHost(BoCPayMatcher)
        )
        // With no intent data the URL extra is stored as null.
        startArgs.putString("com.torlanix.welcomepageactivity.url", intent.data?.toString())
        val startIntent = Intent(this, WelcomePageActivity::class.java)
        startIntent.putExtras(startArgs)
        try {
            startActivity(startIntent)
        } catch (ex: Exception) {
            // Only these two exception types get the retry, which is a single attempt with the
            // same startIntent; if it fails again, that failure propagates.
            if (ex is BadParcelableException || ex is ClassNotFoundException) {
                // clear the incoming extras and retry
                intent.extras?.clear()
                startActivity(startIntent)
            } else {
                // re-throw
                throw ex
            }
        } finally {
            // Runs after a successful launch, after the retry, and also when an exception is
            // rethrown.
            finish()
        }
    }
}
