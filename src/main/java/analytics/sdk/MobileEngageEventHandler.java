/*
 * Empty final EventHandler implementation; any behaviour comes from the interface's defaults.
 */
package analytics.sdk;

import com.emarsys.mobileengage.api.event.EventHandler;

public final class MobileEngageEventHandler implements EventHandler {
}
