package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import pt.d_2;

import rt.c_2;

/**
 * Keeps backStack in step with the fragment manager's back stack, by entry name. Each push or pop
 * updates both, so the list stays a true mirror.
 */
public class FragmentStackNavigator implements d_2 {
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Null until the first call to a(). It is rebuilt from the fragment manager at the start of
     * every command batch.
     */
    private LinkedList<String> backStack;

    public FragmentStackNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.L(), containerId);
    }

    public FragmentStackNavigator(FragmentActivity activity, FragmentManager fm, int containerId) {
        this.activity = activity;
        fragmentManager = fm;
        this.containerId = containerId;
    }

    private void resetStack() {
        fragmentManager.a1(null, 1);
        backStack.clear();
    }

    private void startExternal(NavigationScreen screen, Intent activityIntent, Bundle options) {
        // Starting an intent with no handler throws. Here that case goes to onActivityNotFound
        // instead, which does nothing by default.
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        } else {
            onActivityNotFound(screen, activityIntent);
        }
    }

    private void loadBackStack() {
        backStack = new LinkedList<>();

        int backStackSize = fragmentManager.o0();
        // Entries are read in index order, oldest first, so removeLast always drops the top.
        for (int i = 0; i < backStackSize; i++) {
            backStack.add(fragmentManager.n0(i).getName());
        }
    }

    @Override
    public void a(c_2[] commands) {
        fragmentManager.f0();
        // Reloading before any command runs means the batch starts from the manager's real stack.
        loadBackStack();
        for (c_2 command : commands) {
            dispatch(command);
        }
    }

    protected void finishActivity() {
        activity.finish();
    }

    protected void forward(rt.d_2 command) {
        NavigationScreen screen = (NavigationScreen) command.a();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            startExternal(screen, activityIntent, createActivityOptions(command, activityIntent));
        } else {
            forwardFragment(command);
        }
    }

    protected void replace(rt.e_2 command) {
        NavigationScreen screen = (NavigationScreen) command.a();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            startExternal(screen, activityIntent, createActivityOptions(command, activityIntent));
            // Starting an activity as a replace also finishes the current one.
            activity.finish();
        } else {
            replaceFragment(command);
        }
    }

    protected Bundle createActivityOptions(c_2 command, Intent activityIntent) {
        return null;
    }

    protected void failMissingFragment(NavigationScreen screen) {
        // Default handling of a screen that gives no fragment: it throws rather than returning
        // null.
        throw new RuntimeException("Can't create a screen: " + screen.a());
    }

    protected void goBack() {
        // An empty stack means the root screen is showing, so back closes the activity.
        if (backStack.size() > 0) {
            fragmentManager.Y0();
            backStack.removeLast();
        } else {
            finishActivity();
        }
    }

    protected void forwardFragment(rt.d_2 command) {
        NavigationScreen screen = (NavigationScreen) command.a();
        Fragment fragment = createFragment(screen);
        FragmentTransaction fragmentTransaction = fragmentManager.m();

        beforeFragmentChange(
                command,
                fragmentManager.i0(containerId),
                fragment,
                fragmentTransaction
        );

        fragmentTransaction
                .r(containerId, fragment)
                .f(screen.a())
                .h();

        // The key matches the transaction name, so back(key) can find this entry later.
        backStack.add(screen.a());
    }

    protected void replaceFragment(rt.e_2 command) {
        NavigationScreen screen = (NavigationScreen) command.a();
        Fragment fragment = createFragment(screen);

        // Pops the top and pushes the new fragment, so the stack length does not change.
        if (backStack.size() > 0) {
            fragmentManager.Y0();
            backStack.removeLast();

            FragmentTransaction fragmentTransaction = fragmentManager.m();
            beforeFragmentChange(
                    command,
                    fragmentManager.i0(containerId),
                    fragment,
                    fragmentTransaction
            );
            fragmentTransaction
                    .r(containerId, fragment)
                    .f(screen.a())
                    .h();
            backStack.add(screen.a());
        } else {
            // At the root, the fragment is swapped without a back stack entry. backStack stays
            // empty, so goBack still finishes the activity.
            FragmentTransaction fragmentTransaction = fragmentManager.m();
            beforeFragmentChange(
                    command,
                    fragmentManager.i0(containerId),
                    fragment,
                    fragmentTransaction
            );
            fragmentTransaction
                    .r(containerId, fragment)
                    .h();
        }
    }

    protected void dispatch(c_2 command) {
        if (command instanceof rt.d_2) {
            forward((rt.d_2) command);
        } else if (command instanceof rt.e_2) {
            replace((rt.e_2) command);
        } else if (command instanceof rt.b_2) {
            back((rt.b_2) command);
        } else if (command instanceof rt.a_2) {
            // Any other command type is ignored.
            goBack();
        }
    }

    protected void back(rt.b_2 command) {
        // A null screen means going back to the root. The whole stack is cleared.
        if (command.a() == null) {
            resetStack();
        } else {
            String key = command.a().a();

            int screenIndex = backStack.indexOf(key);
            int backStackSize = backStack.size();

            if (screenIndex != -1) {
                // Removes the entries above the target. Example: [A,B,C,D] with key B at index 1
                // and size 4 runs i=1..2, removing D and C to leave [A,B].
                for (int i = 1; i < backStackSize - screenIndex; i++) {
                    backStack.removeLast();
                }
                fragmentManager.a1(key, 0);
            } else {
                // Unknown key: by default the whole stack is cleared.
                onCreateFailed((NavigationScreen) command.a());
            }
        }
    }

    protected void onActivityNotFound(NavigationScreen screen, Intent activityIntent) {
    }

    protected void onCreateFailed(NavigationScreen screen) {
        resetStack();
    }

    protected Fragment createFragment(NavigationScreen screen) {
        Fragment fragment = screen.createFragment();

        // If an override of failMissingFragment returns instead of throwing, a null fragment is
        // returned.
        if (fragment == null) {
            failMissingFragment(screen);
        }

        return fragment;
    }

    /**
     * Runs before each transaction is committed, so subclasses can adjust it. It does nothing by
     * default.
     */
    protected void beforeFragmentChange(c_2 command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }
}
