/*
 * Decides what a back press on the main activity does, based on the fragment manager's state. With
 * back stack entries it steps back. Otherwise a Dialable fragment decides whether to step back,
 * and any page other than the three main pages is replaced by the shop main page. On a main page,
 * the first press sets an exit flag and shows a toast, and a press while that flag is set exits.
 * The flag lives in the activity's backPressExitState and is handed to a delayed runnable after
 * two seconds.
 */
package app.resource;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.backpress.BackPressedCallback;
import app.navigation.ToastUtils;
import app.navigator.FragmentNavigator;
import app.util.Dialable;
import com.torlanix.MainActivity;
import com.torlanix.brivanor.v3.BrivaNorFragmentV3;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.trace.pager.TraceListTabFragment;

import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class MainBackPressHandler implements Function1 {
    @NotNull
    public final MainActivity activity;

    public MainBackPressHandler(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        BackPressedCallback callback = (BackPressedCallback) input;
        // The fragment now in the content frame decides, when nothing else applies, whether the
        // press navigates home or counts toward exit.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
        int backStackEntryCount = activity.getSupportFragmentManager().getBackStackEntryCount();
        // Takes the first attached fragment that passes the predicate and mapper. The result is
        // later cast to Dialable, so the mapper must yield that type.
        Optional optional = activity.getSupportFragmentManager().getFragments().stream()
                .filter(new FragmentTypePredicate()).map(new FragmentTypeMapper()).findFirst();
        Unit result;
        if (backStackEntryCount > 0) {
            callback.goBack();
            // Only this branch returns null; every other path returns Unit.INSTANCE.
            result = null;
        } else {
            if (optional.isPresent()) {
                // A Dialable whose canCall is true absorbs the press, and otherwise the press
                // steps back.
                if (!((Dialable) optional.get()).canCall()) {
                    callback.goBack();
                }
            } else if (!(fragment instanceof ShopMainFragmentV2) && !(fragment instanceof TraceListTabFragment)
                    && !(fragment instanceof BrivaNorFragmentV3)) {
                // Any other page in the content frame is replaced by a fresh shop main page
                // instead of closing the app.
                FragmentNavigator navigator = new FragmentNavigator();
                navigator.targetFragment = new ShopMainFragmentV2();
                navigator.containerId = ViewIds.content_frame;
                navigator.navigate(activity);
            } else {
                // a second back press within the delay leaves the app
                BackPressExitState exitState = activity.backPressExitState;
                if (exitState.pressedOnce) {
                    callback.exit();
                } else {
                    exitState.pressedOnce = true;
                    ToastUtils.show(activity, activity.getString(StringResources.leaving_app));
                    // The no-argument Handler binds to the calling thread's looper, so this must
                    // run on a thread that has one, such as the main thread.
                    new Handler().postDelayed(new ExitStateResetRunnable(exitState), 2000L);
                }
            }
            result = Unit.INSTANCE;
        }
        return result;
    }
}
