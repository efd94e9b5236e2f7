/*
 * Checks the operations history of a bank client and of an ecosystem client, and the period filter
 * and operation details of the bank client. Both tests pick rows through rows, which scrolls to
 * the last item so that the operation rows, which come after the banners, are laid out as
 * children. The file also defines findText and tapText, internal helpers that the other tests in
 * this package use to find views and tap them by their shown text.
 */
package ru.cynetro.syrovel.presentation.money

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.core.di.MainBottomBarFragment
import app.operations.OperationDetailFragment
import app.operations.OperationsFragment
import app.ui.operations.OperationDetailsBottomSheet
import app.ui.operations.OperationsESFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** C1-C3: the operations history of either client, its period filter and an operation's details. */
@RunWith(RobolectricTestRunner::class)
class OperationsTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /** The operation rows shown once the list is scrolled to its end (smart banners come first). */
    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only has children for laid-out items, so the list is moved to its last
        // position before the children are read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        harness.settle(300)
        // Children without viewOperationContent, such as the banners, drop out through mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.viewOperationContent) }
    }

    @Test
    fun bankHistoryFiltersByPeriodAndOpensAnOperationWithItsBonusDetails() {
        val activity = harness.startSignedIn()
        harness.openDestination("/history")
        val screen = harness.screen<OperationsFragment>(activity).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewContent)
        assertTrue(harness.texts(list).toString(), "Оплата бонусами" in harness.texts(list))

        // Child 0 is the period row, not an operation.
        list.getChildAt(0).tapAsUser() // the period row
        harness.settle(500)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's findViewById is nullable, so !! makes a missing radio button fail the test
        // on this line.
        dialog.findViewById<View>(R.id.radioButtonLastWeek)!!.tapAsUser()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tapAsUser()
        harness.settle(1500)
        // With last week selected, the bonus payment drops out and the store purchase stays.
        // rows(list).single() below fails if any other row remains.
        assertFalse("Оплата бонусами" in harness.texts(list))
        assertTrue("Покупка в магазине" in harness.texts(list))

        rows(list).single().tapAsUser()
        harness.settle(1500)
        val sheet = harness.texts(harness.screen<OperationDetailFragment>(activity).requireView())
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Покупка в магазине", "Базовые бонусы")))
    }

    @Test
    fun ecosystemClientOpensAnOperationFromItsOperationsTab() {
        // The second fixture client signs in with its own phone number and password and lands on
        // the ecosystem screens.
        val activity = harness.startSignedIn("79037654321", "secret99")
        harness.screen<MainBottomBarFragment>(activity).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .findViewById<View>(R.id.actionOperations).tapAsUser()
        harness.settle()
        val list = harness.screen<OperationsESFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recyclerViewContent)
        rows(list).single().tapAsUser()
        harness.settle(1500)
        val sheet = harness.texts(harness.screen<OperationDetailsBottomSheet>(activity).requireView())
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Начисление за покупку", "card")))
    }
}

/** The innermost view showing [text]. */
internal fun findText(v: View, text: String): View? = when {
    // A text view counts only if its whole text equals the text sought; a partial match does not.
    v is android.widget.TextView && v.text?.toString() == text -> v
    // Depth-first search in child order; the first match found is returned. A text view is not a
    // group, so a match is always a leaf.
    v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
    else -> null
}

/** Taps the view showing [text], or its nearest clickable parent, as a finger on it does. */
internal fun tapText(root: View, text: String) {
    // A missing text fails the test, with the root view named in the message.
    var v: View? = findText(root, text) ?: throw AssertionError("no \"$text\" in " + root)
    // Climbs the parents until one has a click listener. If none has, v ends as null and the !!
    // below throws.
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.tapAsUser()
}
