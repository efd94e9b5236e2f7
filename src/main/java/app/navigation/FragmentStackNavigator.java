/*
 * Carries out Cicerone navigation commands for one activity, either by swapping fragments in a
 * single container or by starting other activities. applyCommands flushes pending fragment
 * transactions, copies the back-stack entry names into backStack, and then dispatches each command
 * in order. Each handler updates that list next to its transaction, so later commands in the same
 * batch see the stack as it will be. Screens must be NavigationScreen instances: a non-null intent
 * sends the screen to an activity, and otherwise its fragment is used.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedList;

import ru.terrakok.cicerone.Navigator;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class FragmentStackNavigator implements Navigator {
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Null until the first call to applyCommands(). It is rebuilt from the fragment manager at the start of
     * every command batch.
     */
    private LinkedList<String> backStack;

    public FragmentStackNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public FragmentStackNavigator(FragmentActivity activity, FragmentManager fm, int containerId) {
        this.activity = activity;
        fragmentManager = fm;
        this.containerId = containerId;
    }

    private void resetStack() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so a null name pops all back-stack
        // entries; the local list is then emptied to match.
        fragmentManager.popBackStack(null, 1);
        backStack.clear();
    }

    private void startExternal(NavigationScreen screen, Intent activityIntent, Bundle options) {
        // resolveActivity returns null when no installed activity handles the intent. That case
        // goes to onActivityNotFound, which is empty by default, instead of letting startActivity
        // throw.
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        } else {
            onActivityNotFound(screen, activityIntent);
        }
    }

    private void loadBackStack() {
        backStack = new LinkedList<>();

        int backStackSize = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < backStackSize; i++) {
            backStack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    @Override
    public void applyCommands(Command[] commands) {
        // commit() runs transactions later, so pending ones are executed first to make the entry
        // count and names current before they are copied.
        fragmentManager.executePendingTransactions();
        loadBackStack();
        for (Command command : commands) {
            dispatch(command);
        }
    }

    protected void finishActivity() {
        activity.finish();
    }

    protected void forward(Forward command) {
        NavigationScreen screen = (NavigationScreen) command.getScreen();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            startExternal(screen, activityIntent, createActivityOptions(command, activityIntent));
        } else {
            forwardFragment(command);
        }
    }

    protected void replace(Replace command) {
        NavigationScreen screen = (NavigationScreen) command.getScreen();
        Intent activityIntent = screen.createIntent(activity);
        if (activityIntent != null) {
            startExternal(screen, activityIntent, createActivityOptions(command, activityIntent));
            // The current activity finishes after the start attempt, whichever branch
            // startExternal took.
            activity.finish();
        } else {
            replaceFragment(command);
        }
    }

    protected Bundle createActivityOptions(Command command, Intent activityIntent) {
        return null;
    }

    protected void failMissingFragment(NavigationScreen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }

    protected void goBack() {
        if (backStack.size() > 0) {
            // popBackStack is asynchronous, so the last name is removed from the list right away.
            // An empty stack makes Back close the activity instead.
            fragmentManager.popBackStack();
            backStack.removeLast();
        } else {
            finishActivity();
        }
    }

    protected void forwardFragment(Forward command) {
        NavigationScreen screen = (NavigationScreen) command.getScreen();
        Fragment fragment = createFragment(screen);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        beforeFragmentChange(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                fragmentTransaction
        );

        fragmentTransaction
                .replace(containerId, fragment)
                .addToBackStack(screen.getScreenKey())
                .commit();

        // The key is recorded now because the committed transaction is not yet visible in the
        // fragment manager.
        backStack.add(screen.getScreenKey());
    }

    protected void replaceFragment(Replace command) {
        NavigationScreen screen = (NavigationScreen) command.getScreen();
        Fragment fragment = createFragment(screen);

        // With entries present, the top one is popped and the new fragment is pushed, so the depth
        // stays the same. With none, the fragment is swapped without a back-stack entry, so the
        // stack stays empty and a later Back finishes the activity.
        if (backStack.size() > 0) {
            fragmentManager.popBackStack();
            backStack.removeLast();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            beforeFragmentChange(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    fragmentTransaction
            );
            fragmentTransaction
                    .replace(containerId, fragment)
                    .addToBackStack(screen.getScreenKey())
                    .commit();
            backStack.add(screen.getScreenKey());
        } else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            beforeFragmentChange(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    fragmentTransaction
            );
            fragmentTransaction
                    .replace(containerId, fragment)
                    .commit();
        }
    }

    protected void dispatch(Command command) {
        // Commands are matched by type in this order, and any type not listed is ignored.
        if (command instanceof Forward) {
            forward((Forward) command);
        } else if (command instanceof Replace) {
            replace((Replace) command);
        } else if (command instanceof BackTo) {
            back((BackTo) command);
        } else if (command instanceof Back) {
            goBack();
        }
    }

    protected void back(BackTo command) {
        if (command.getScreen() == null) {
            resetStack();
        } else {
            String key = command.getScreen().getScreenKey();

            int screenIndex = backStack.indexOf(key);
            int backStackSize = backStack.size();

            if (screenIndex != -1) {
                // Removes the names above the target but keeps the target. For example, [A, B, C,
                // D] with key B gives index 1 and size 4, so i takes 1 and 2 and leaves [A, B].
                // This matches popBackStack(key, 0), which stops at B.
                for (int i = 1; i < backStackSize - screenIndex; i++) {
                    backStack.removeLast();
                }
                fragmentManager.popBackStack(key, 0);
            } else {
                // A key missing from the list goes to onCreateFailed, which clears the whole stack
                // by default.
                onCreateFailed((NavigationScreen) command.getScreen());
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

        if (fragment == null) {
            // failMissingFragment throws by default, so a null fragment only reaches the caller if
            // a subclass overrides it to return.
            failMissingFragment(screen);
        }

        return fragment;
    }

    protected void beforeFragmentChange(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }
}
