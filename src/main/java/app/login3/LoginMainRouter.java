/*
 * Opens whatever destinations a LoginMainActivity's intent extras name, then finishes that
 * activity. openRoute decodes the extras into LoginMainActivityArgs and runs three independent
 * steps in order. It instantiates a class named by fragmentName and routes it through the
 * FragmentChecker and ActivityNavigator, then opens routePath as a VIEW intent built from a scheme
 * template, then classifies targetUrl or falls back to a web view. Any combination of the three
 * can fire in one call. release separately clears the login session.
 */
package app.login3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;

import app.navigation.NavigationAction2;
import app.helper.ActivityStackTracker;
import loginroute.LoginRouteAction;
import app.session.LoginSessionApi;
import navigation.ActivityNavigator;
import navigation.FragmentChecker;
import module.NavigatorHolder;
import app.navigation.AppNavigator;
import app.navigator.NavigatorFactory;

public final class LoginMainRouter implements LoginRouteAction {

    /**
     * Read only by release; inside openRoute a local named navigator shadows this field.
     */
    public final LoginSessionApi navigator;
    /**
     * Decides the branch for a fragmentName instance: the login helper, a fragment instance, or a
     * class.
     */
    public final FragmentChecker fragmentChecker;
    public final ActivityNavigator activityNavigator;

    public LoginMainRouter(LoginSessionApi navigator, FragmentChecker fragmentChecker, ActivityNavigator activityNavigator) {
        this.navigator = navigator;
        this.fragmentChecker = fragmentChecker;
        this.activityNavigator = activityNavigator;
    }

    @Override
    public void openRoute(final LoginMainActivity activity) {

        FragmentChecker fc = fragmentChecker;
        // A null activity returns before any navigation or finishing.
        if (activity == null) {
            return;
        }

        LoginMainActivityArgs args = LoginMainActivityArgs.fromBundle(activity.getIntent().getExtras());
        String fragmentName = args.fragmentName;
        Bundle bundle = args.bundle;
        // Instantiate the requested target by class name and open it.
        if (fragmentName != null) {
            try {
                // The class needs an accessible no-argument constructor. Any failure is only
                // printed, and the routePath and targetUrl steps still run.
                Object fragment = Class.forName(fragmentName).newInstance();
                ActivityNavigator navigator = activityNavigator;
                // This is tested before the Fragment check, so a matching object opens the login
                // helper even if it is a Fragment. An object that neither matches nor is a
                // Fragment is dropped without error.
                if (fc.matchesNavigateClass(fragment)) {
                    navigator.openLoginHelper(activity);
                } else if (fragment instanceof Fragment) {
                    // Only web view fragments pass on the created instance.
                    Fragment f = (Fragment) fragment;
                    if (fc.isWebViewFragment(f)) {
                        navigator.navigateToFragment(activity, f, bundle);
                    } else {
                        // Only the class is passed on, so the instance created above is not used
                        // further.
                        navigator.navigateToClass(activity, f.getClass(), bundle);
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Open the route path through a VIEW intent built from the route format.
        String routePath = args.routePath;
        // Both null and the empty string skip this step.
        if (routePath != null && !"".equals(routePath)) {
            // With a bundle the navigator comes from NavigatorFactory, which receives the bundle.
            // Without one, the URI and category are set by hand on a plain ActivityNavigator.
            if (bundle != null) {
                Intent intent = new Intent("android.intent.action.VIEW");
                app.navigator.ActivityNavigator navigation = NavigatorFactory.createNavigator(app.navigator.ActivityNavigator.schemeTemplate, new Object[]{routePath}, intent, "android.intent.category.DEFAULT", bundle);
                navigation.intent = intent;
                navigation.navigate(activity);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The template's format specifier is filled with routePath to form the data URI.
                intent.setData(Uri.parse(String.format(app.navigator.ActivityNavigator.schemeTemplate, routePath)));
                intent.addCategory("android.intent.category.DEFAULT");
                app.navigator.ActivityNavigator navigation = new app.navigator.ActivityNavigator();
                navigation.intent = intent;
                navigation.navigate(activity);
            }
        }

        // Classify the target URL; fall back to a web view for unknown URLs.
        String playLoad = args.targetUrl;
        if (playLoad != null) {
            // A null result means the classifier has no action for this URL.
            NavigationAction2 action = NavigatorHolder.getClassifier().classifyUrl(playLoad);
            // With no action, the web view fallback runs only for a non-empty URL that is not the
            // literal text "null". For example, targetUrl "null" opens nothing.
            if (action != null) {
                action.navigate(activity);
            } else if (!playLoad.equals("") && !playLoad.equals("null")) {
                AppNavigator.INSTANCE.buildWebView(playLoad, false).launch(activity);
            }
        }

        // Runs after all three steps whether or not any fired. Only the fragmentName step catches
        // exceptions, so a throw in a later step skips this finish.
        ActivityStackTracker.finishActivity(activity.getComponentName().getClassName());
    }

    @Override
    public void release() {
        // Ends the session through the injected LoginSessionApi; openRoute does not call this.
        navigator.clearLoginSession();
    }
}
