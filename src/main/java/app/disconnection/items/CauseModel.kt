/*
 * Shows one disconnection reason as a checkable row. bind sets the checkbox from cause and shows
 * the explanation field only for an additional reason that is checked. For additional reasons it
 * streams the typed text to onExplanationChanged. A row click animates the height and then passes
 * the cause to onCauseClicks. All subscriptions share one container, which is cleared on unbind
 * and when a holder is rebound from a previous model.
 */
package app.disconnection.items

import android.text.InputType
import android.view.View
import android.widget.TextView
import app.animation.HeightAnimator
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.cynetro.syrovel.domain.entities.Reason
import ru.melrano.syrovel.R
import java.util.concurrent.TimeUnit
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

@EpoxyModelClass(layout = R.layout.bonus_disconnection_cause)
abstract class CauseModel : EpoxyModelWithHolder<CauseHolder>() {

    @EpoxyAttribute lateinit var onCauseClicks: Consumer<Reason>
    @EpoxyAttribute lateinit var cause: Reason
    @EpoxyAttribute lateinit var onExplanationChanged: Consumer<String>

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * When Epoxy rebinds a holder with a changed model, the old model's subscriptions are cleared
     * first, so its listeners stop before new ones attach.
     */
    override fun bind(holder: CauseHolder, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? CauseModel)?.disposables?.clear()
        super.bind(holder, previouslyBoundModel)
    }

    override fun bind(holder: CauseHolder) {
        super.bind(holder)
        holder.checkBox.isChecked = cause.isChecked
        // For example, an additional and checked reason gives VISIBLE; an unchecked or
        // non-additional reason gives GONE.
        holder.explanation.visibility = if (cause.isAdditional && cause.isChecked) View.VISIBLE else View.GONE
        if (cause.isAdditional) {
            val editText = holder.editExplanation
            editText.setText(cause.explanation, TextView.BufferType.EDITABLE)
            // Places the cursor after the restored text; a null explanation puts it at 0.
            editText.setSelection(cause.explanation?.length ?: 0)
            // textChanges also emits the current text on subscribe, so the restored explanation is
            // sent back once. Debounce emits only after 500 ms without typing and runs off the
            // main thread, so observeOn brings the callback back.
            addDisposable(editText.textChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onExplanationChanged.accept(it.toString())
                })
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
        holder.causeText.text = cause.text

        addDisposable(holder.item.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                holder.editExplanation.keyDispatcherState
                // The animation follows the state the click switches the checkbox to, and
                // onCauseClicks runs after it.
                if (!holder.checkBox.isChecked) {
                    HeightAnimator().expand(holder.item, -1)
                } else {
                    HeightAnimator().collapse(holder.item, -1)
                }
                onCauseClicks.accept(cause)
            })
    }

    /**
     * Clears the edit-text and click subscriptions so the views no longer feed this model's
     * consumers.
     */
    override fun unbind(holder: CauseHolder) {
        super.unbind(holder)
        disposables.clear()
    }
}
