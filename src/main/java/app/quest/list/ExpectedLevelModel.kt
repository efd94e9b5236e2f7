/*
 * Binds an ExpectedLevel, or an error state, into the row held by ExpectedLevelHolder. Epoxy
 * compares the two attributes to decide when to rebind. Bind then either shows only the error
 * view, or shows the content and colors the title, icon and subtitle with one color resource
 * derived from the level type.
 */
package app.quest.list

import android.view.View

import app.support.getLevelProfileIcon
import app.support.getLevelSyrovelColor
import app.support.setTextColorRes
import app.support.tintBackground

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ExpectedLevel

import ru.melrano.syrovel.R

@EpoxyModelClass(layout = R.layout.view_expected_level)
abstract class ExpectedLevelModel : EpoxyModelWithHolder<ExpectedLevelHolder>() {

    @EpoxyAttribute
    lateinit var expected: ExpectedLevel

    /**
     * A non-null value switches the row to its error view; the message text itself is not bound
     * here.
     */
    @EpoxyAttribute
    var errorMessage: ErrorMessage? = null

    /**
     * Both the content and the error visibility are set on every bind because holders are recycled
     * between models. For example, a row first bound with an error and then without one must get
     * its content back.
     */
    override fun bind(holder: ExpectedLevelHolder) {
        with(holder) {
            viewLayoutContent.visibility = if (errorMessage == null) View.VISIBLE else View.GONE
            viewError.visibility = if (errorMessage == null) View.GONE else View.VISIBLE
            if (errorMessage != null) {
                viewError.visibility = View.VISIBLE
                return
            }
            // A null level type hides the level block, but the header text and colors below are
            // still set.
            rootViewExpectedLevel.visibility = if (expected.levelType == null) View.GONE else View.VISIBLE
            textViewExpectedLevelHeader.text = expected.title

            // One resource id drives the title color, the icon tint and the subtitle color, so the
            // three always match.
            val levelSyrovelColor = expected.levelType.getLevelSyrovelColor()

            textViewExpectedLevelTitle.setTextColorRes(levelSyrovelColor)
            imageViewLevelIcon.setBackgroundResource(expected.levelType.getLevelProfileIcon())
            imageViewLevelIcon.tintBackground(levelSyrovelColor)
            textViewExpectedLevelSubTitle.text = expected.levelName
            textViewExpectedLevelSubTitle.setTextColorRes(levelSyrovelColor)
        }
    }

}
