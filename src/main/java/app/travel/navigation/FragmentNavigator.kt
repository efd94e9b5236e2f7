/*
 * Extends Cicerone's SupportAppNavigator with three custom commands: BackToKey pops the back stack
 * to a named entry, ShowBottomSheet shows a screen's fragment as a dialog, and DismissBottomSheet
 * closes the latest bottom sheet. applyCommand routes these three to private helpers and passes
 * every other command to the parent, so standard forward, replace and back handling is unchanged.
 * The FragmentManager given at construction is shared by all helpers and the parent.
 */
package app.travel.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import commands.BackToKey
import commands.DismissBottomSheet
import commands.ShowBottomSheet
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command

open class FragmentNavigator(
        private val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private val containerId: Int
): SupportAppNavigator(activity, fragmentManager, containerId) {

    /**
     * With a key, only a name found in the back stack triggers the call. A null key always counts
     * as executed. forceCleanStack pops immediately instead of scheduling the pop.
     */
    private fun backTo(screenKey: String?, forceCleanStack: Boolean) {
        // Example: with entries [A, B, C] and key B, B and C are popped (inclusive), leaving A;
        // key D matches nothing and falls back to the root.
        val commandExecuted = if (screenKey != null) {
            var executed = false
            for (i in 0 until fragmentManager.backStackEntryCount) {
                if (screenKey == fragmentManager.getBackStackEntryAt(i).name) {
                    if (forceCleanStack) {
                        fragmentManager.popBackStackImmediate(screenKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    } else {
                        fragmentManager.popBackStack(screenKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                    executed = true
                    break
                }
            }
            executed
        } else {
            if (forceCleanStack) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops the whole back stack.
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            true
        }

        // The key was not in the back stack, so nothing was popped and going back to the root runs
        // instead.
        if (!commandExecuted) {
            backTo(BackTo(null))
        }
    }

    private fun dismissBottomSheet() {
        // findLast picks the most recently added bottom sheet, so only the topmost one is
        // dismissed; with none present nothing happens.
        val bottom = fragmentManager.fragments.findLast { it is BottomSheetDialogFragment }
        if (bottom is BottomSheetDialogFragment) {
            bottom.dismiss()
        }
    }

    private fun showBottomSheet(command: ShowBottomSheet) {
        // The cast throws ClassCastException if the command carries a screen that is not a
        // SupportAppScreen.
        val screen = command.screen as SupportAppScreen
        val fragment = createFragment(screen)

        if (fragment is BottomSheetDialogFragment) {
            // Fragments that are not bottom sheets are ignored; the dialog is shown without a tag
            // and outside the back stack.
            fragment.show(fragmentManager, null)
        }
    }

    override fun applyCommand(command: Command) {
        when {
            command is BackToKey -> {
                backTo(command.screenKey, forceCleanStack = false)
            }
            command is ShowBottomSheet -> {
                showBottomSheet(command)
            }
            command is DismissBottomSheet -> {
                dismissBottomSheet()
            }
            else -> super.applyCommand(command)
        }
    }
}
