package app.navigator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation.NavigationAction;
import app.resources.AnimResources;

/**
 * 以 Fragment 更換、添加、移除 layout 的 navigator。
 *
 */
public final class FragmentNavigator implements NavigationAction {

    // fragment tag
    public String fragmentTag = null;

    // fragment  Target, setup arguments
    public Fragment targetFragment;

    // fragment arguments
    public Bundle fragmentArguments;

    // stack name
    public String backStackName = null;

    // Main navigation type
    public NavigationType navigationType;

    /**
     * Always false, so keepStack() always reports that the stack is not kept.
     */
    public final boolean keepStack = false;

    // Container viewgroup id
    public int containerId;

    /**
     * These four are final, so every transaction gets a right-side enter animation and "none" for
     * the other three slots.
     */
    public final int enterAnim = AnimResources.enter_right;
    public final int exitAnim = AnimResources.none_anim;
    public final int popEnterAnim = AnimResources.none_anim;
    public final int popExitAnim = AnimResources.none_anim;

    public static final int noneAnim = AnimResources.none_anim;

    public FragmentNavigator() {
        navigationType = NavigationType.PopStackAndReplace;
    }

    public enum NavigationType {
        // replace navigator and add to back stack
        AddStack,
        // pop the back stack up to and including the named entry
        PopStack,
        // clear the back stack and replace navigator to container view group (container)
        PopStackAndReplace,
    }

    /**
     * Navigate with Fragment.
     */
    @Override
    public void navigate(@Nullable Context context) {
        // A null or non-Fragment context is ignored and nothing is committed. Only a
        // FragmentActivity exposes the support FragmentManager.
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            if (fragmentArguments != null) {
                // With no target fragment, the arguments go to the fragment already registered
                // under fragmentTag. If no such fragment is found, the arguments are dropped.
                if (targetFragment == null) {
                    Fragment target = manager.findFragmentByTag(fragmentTag);
                    if (target != null) {
                        target.setArguments(fragmentArguments);
                    }
                } else {
                    // This is reached whenever a target exists, so the new instance carries the
                    // arguments.
                    targetFragment.setArguments(fragmentArguments);
                }
            }

            // The animations are applied only when at least one differs from noneAnim; with the
            // fixed values above, enterAnim keeps this branch on.
            if (enterAnim != noneAnim || exitAnim != noneAnim || popEnterAnim != noneAnim || popExitAnim != noneAnim) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }

            switch (navigationType) {
                case AddStack:
                    // The entry is recorded under backStackName, so a later PopStack with the same
                    // name can return here.
                    transaction.addToBackStack(backStackName);
                    transaction.replace(containerId, targetFragment, fragmentTag);
                    break;
                case PopStack:
                    // Pops the named entry and everything above it, and does so synchronously. The
                    // transaction begun above is still committed later, with no operations in it.
                    manager.popBackStackImmediate(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    break;
                case PopStackAndReplace:
                    // A null name with INCLUSIVE clears the entire back stack before the replace,
                    // so the new fragment becomes the root.
                    manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    transaction.replace(containerId, targetFragment, fragmentTag);
                    break;
                default:
                    transaction.replace(containerId, targetFragment, fragmentTag);
                    break;

            }

            //允許在 Activity 狀態保存後提交
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * To identify clean stack entity.
     */
    @Override
    public boolean keepStack() {
        return keepStack;
    }

    public void navigateUp() {
        if (targetFragment != null) {
            Bundle args = targetFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // Guarantees that the target has a non-null arguments Bundle afterwards; existing
            // arguments are kept.
            targetFragment.setArguments(args);
        } else {
            Log.e("a", "call FragmentNavigator.actionbarHomeAsUp but mFragment is null. Ignore.");
        }
    }

}
