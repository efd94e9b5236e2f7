/*
 * Epoxy row for one Reason that mirrors its checked state and shows an explanation field for
 * additional reasons. Taps and explanation edits go out through the two Consumers, which must be
 * set before bind. Subscriptions are cleared in unbind, so a recycled view stops reporting for the
 * old reason.
 */
package app.bonus.ui

import android.text.InputType
import android.view.View
import app.animation.HeightAnimator
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import android.scheduler.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason

abstract class CauseModel : EpoxyModelWithHolder<CauseHolder>() {
  lateinit var cause: Reason
  private val disposables: CompositeDisposable = CompositeDisposable()

  lateinit var onCauseClicks: Consumer<Reason>
  lateinit var onExplanationChanged: Consumer<String>

  override fun bind(holder: CauseHolder) {
    super.bind(holder)
    holder.checkBox.isChecked = cause.isChecked
    // The field is shown only when the reason is both additional and checked; GONE takes no layout
    // space.
    holder.explanation.visibility = if (cause.isAdditional && cause.isChecked) View.VISIBLE
    else View.GONE

    if (cause.isAdditional) {
      holder.editExplanation.run {
        setText(cause.explanation, TextView.BufferType.EDITABLE)
        // This puts the cursor after the restored text, or at 0 when the explanation is null.
        setSelection(cause.explanation?.length ?: 0)

        // Only text that stays unchanged for 500 ms is reported. textChanges also emits the
        // current text when subscribed, so the restored explanation is echoed back once. debounce
        // emits off the main thread, so the result is moved back to it.
        textChanges()
          .debounce(500, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { onExplanationChanged.accept(it.toString()) }
          .addDisposable()

        setRawInputType(InputType.TYPE_CLASS_TEXT)
      }
    }
    holder.causeText.text = cause.text

    holder.item.clicks()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        with(holder.editExplanation) {
          keyDispatcherState
        }
        with(holder.checkBox) {
          // The row animates from the checkbox state before the tap is reported: a checked box
          // collapses the row and an unchecked box expands it. The checkbox itself is not toggled
          // here.
          if (isChecked) HeightAnimator().collapse(holder.item, -1) else HeightAnimator().expand(holder.item, -1)
        }
        onCauseClicks.accept(cause)
      }
      .addDisposable()
  }

  override fun unbind(holder: CauseHolder) {
    super.unbind(holder)
    disposables.clear()
  }

  protected fun Disposable.addDisposable() {
    disposables.add(this)
  }

}
