/*
 * Inflates two generated view bindings into a bare AppCompatActivity under Robolectric and checks
 * that each binding field is the same object the activity finds by id. The first test inflates
 * detached and then sets the root as content view; the second inflates straight into the content
 * frame. In both, the theme is set before `create` so that later inflation resolves AppTheme
 * attributes.
 */
package ui.binding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.databinding.ItemListSberbankProductOfferSmallBinding
import ru.melrano.syrovel.R

/** Screens' layouts inflated through their binding classes in a plain activity of the test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    @Test
    fun welcomeGiftSheetFindsItsViewsInTheActivity() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on the activity before `create` and before any layout is inflated;
        // applying it afterwards would not affect these views.
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.create()
        // Inflated without a parent, so the root is attached only by `setContentView` on the next
        // line.
        val binding = WelcomeGiftSheetBinding.inflate(LayoutInflater.from(activity), null, false)
        activity.setContentView(binding.root)
        // The activity is taken through start, resume and visible before its views are looked up
        // and clicked.
        controller.start().resume().visible()

        assertSame(binding.activateButton, activity.findViewById(R.id.buttonActivate))
        assertSame(binding.checkBox, activity.findViewById(R.id.checkBoxWelcome))
        assertSame(binding.titleText, activity.findViewById(R.id.textViewDialogTitle))
        // The assertion expects one click to leave the box checked, so the layout must start it
        // unchecked.
        binding.checkBox.performClick()
        assertTrue(binding.checkBox.isChecked)
    }

    @Test
    fun productCardBindsItsIncludedLabelsBadge() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.create()
        val binding = ItemListSberbankProductOfferSmallBinding.inflate(
            LayoutInflater.from(activity), activity.findViewById(android.R.id.content), true
        )

        assertSame(binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // `labelsContent` is the binding of an included layout; its root must be the view carrying
        // the labelsContent id.
        assertSame(binding.labelsContent.root, binding.root.findViewById(R.id.labelsContent))
        assertSame(binding.nameText, binding.root.findViewById(R.id.nameText))
    }
}
