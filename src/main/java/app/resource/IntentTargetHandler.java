/*
 * Routes an incoming intent to an in-app navigation action. A deep link with a scheme is parsed
 * into a NotifyMessage whose TargetType and CustomField1 come from the URI, an FDL-flagged intent
 * has its data URL classified directly, and otherwise a NotifyMessage parcelled in the extras is
 * used. Each route passes its result to the handler from NavigatorHolder and executes the returned
 * action on the activity field. Each route that handles the intent also logs a deprecated-call
 * record and returns true.
 */
package app.resource;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.NotifyMessage;

import app.action.NavigationAction;
import app.applink.NavigatorHolder;
import app.navigation.AppNavigator;
import app.navigation3.PageType;
import app.resources.StringIds;
import app.settings.AppConfig;
import app.util.CrashLogger;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class IntentTargetHandler {

    /**
     * Must be assigned before handleIntent runs, since every route reads strings from it or
     * executes actions on it.
     */
    public FragmentActivity activity;

    public IntentTargetHandler() {
    }

    @Deprecated
    public final boolean handleIntent(final Intent intent) {
        boolean handled = false;
        String dataScheme = intent.getScheme();
        // When the extras mark the intent as FDL, the FDL route is taken even if the intent also
        // has a scheme.
        boolean fdl = false;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            fdl = bundle.getBoolean("com.torlanix.welcomepageactivity.from.fdl");
        }

        if (dataScheme != null && !fdl) {
            Uri data = intent.getData();
            NotifyMessage notifyMsg = new NotifyMessage();

            if ("http".equals(dataScheme) || "https".equals(dataScheme)) {
                // Path segments 2 and 3 supply the target type and field, so /a/b/c/d gives
                // TargetType c and CustomField1 d; fewer than three segments leave both unset.
                List<String> paths = data.getPathSegments();
                if (paths.size() > 2) {
                    notifyMsg.TargetType = paths.get(2);

                    if (paths.size() > 3) {
                        notifyMsg.CustomField1 = paths.get(3);
                    }
                }
            } else if (activity.getString(StringIds.ref_scheme).equals(dataScheme)
                    || AppConfig.isRefScheme(dataScheme)) {

                // The segment list's toString with brackets stripped joins all segments with ", ",
                // so segments x and y become "x, y".
                String path = data.getPathSegments().toString();
                path = path.replace("[", "").replace("]", "");

                // This list always holds the host first and the joined path second.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(data.getHost());
                paths.add(path);

                if (paths.size() > 0) {
                    notifyMsg.TargetType = paths.get(0);

                    // For the listed payment return pages the target field comes from the url
                    // query parameter instead of the path.
                    PageType pageType = PageType.from(notifyMsg.TargetType);
                    if (pageType == PageType.LinePayCancel
                            || pageType == PageType.LinePayConfirm
                            || pageType == PageType.PXPayConfirm
                            || pageType == PageType.PXPayCancel
                            || pageType == PageType.PayChannelReturn) {
                        notifyMsg.CustomField1 = data.getQueryParameter("url");
                    } else {
                        if (paths.size() > 1) {
                            notifyMsg.CustomField1 = paths.get(1);
                        }
                    }
                }
            } else if (activity.getString(StringIds.face_book_ref_scheme).equals(dataScheme)) {
                // Facebook deep link
                String path = data.getPathSegments().toString();
                path = path.replace("[", "").replace("]", "");

                // Same host-then-path split as the reference scheme, with no payment-page
                // exception.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(data.getHost());
                paths.add(path);

                if (paths.size() > 0) {
                    notifyMsg.TargetType = paths.get(0);

                    if (paths.size() > 1) {
                        notifyMsg.CustomField1 = paths.get(1);
                    }
                }
            } else if (dataScheme.contains(".scheme.module")) {
                // Any scheme containing .scheme.module is split the same way; a scheme matching
                // none of the branches leaves notifyMsg empty, yet it is still classified below.
                String path = data.getPathSegments().toString();
                path = path.replace("[", "").replace("]", "");

                ArrayList<String> paths = new ArrayList<>();
                paths.add(data.getHost());
                paths.add(path);

                if (paths.size() > 0) {
                    notifyMsg.TargetType = paths.get(0);

                    if (paths.size() > 1) {
                        notifyMsg.CustomField1 = paths.get(1);
                    }
                }
            }

            // Handle with in app links(path's handler)
            if (NavigatorHolder.getHandler() != null) {
                // With no registered handler nothing is navigated, yet the route still logs and
                // reports true.
                NavigationAction nextAction = NavigatorHolder.getHandler().classifyNotifyMessage(notifyMsg);
                if (nextAction != null) {
                    if (nextAction.isDelayed() && activity.hasWindowFocus()) {
                        nextAction.execute(activity);
                    } else {
                        nextAction.execute(activity);
                    }
                }
            }

            CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from DeepLink, intent.dataString: " + intent.getDataString());
            handled = true;
        } else if (fdl) {
            String dataUrl = intent.getDataString();
            // Handle with in app links(path's handler)
            if (NavigatorHolder.getHandler() != null) {
                // A URL the handler cannot classify is opened as a web page instead.
                NavigationAction nextAction = NavigatorHolder.getHandler().classifyUrl(dataUrl);
                if (nextAction != null) {
                    nextAction.execute(activity);
                } else {
                    AppNavigator.openWebPage(activity, dataUrl, false);
                }
            }

            CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from FDL, intent.dataString: " + intent.getDataString());
            handled = true;
        } else {
        /*
         * 處理GCM推播頁面喚回
         */
            if (bundle == null) {
                // Only a missing extras bundle returns here; extras without the push message key
                // fall through and also return false.
                return false;
            }

            if (bundle.containsKey("com.torlanix.gcm.notify.message")) {
                // The message is read back as the Parcelable stored under the push message key.
                NotifyMessage msg = bundle
                        .getParcelable("com.torlanix.gcm.notify.message");
                {
                    // Handle with in app links(path's handler)
                    if (NavigatorHolder.getHandler() != null) {
                        NavigationAction nextAction = NavigatorHolder.getHandler().classifyNotifyMessage(msg);
                        if (nextAction != null) {
                            if (nextAction.isDelayed() && activity.hasWindowFocus()) {
                                nextAction.execute(activity);
                            } else {
                                nextAction.execute(activity);
                            }
                        }
                    }
                }

                CrashLogger.Companion.getInstance().logDeprecatedCall("IntentTargetHelper.handleTarget() called from GCM, msg.TargetTypeCode: " + msg.TargetTypeCode);
                handled = true;
            }
        }
        return handled;
    }
}
