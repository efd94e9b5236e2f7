/*
 * Shows a value together with its field label inside an inflated layout. When the text is empty,
 * the label is shown in gray in the main text view. Otherwise the text is shown in black and the
 * label appears in the separate hint view. Assigning text re-renders at once, while the hint is
 * read only once, from XML attributes, during construction. Child lookups go through a
 * per-instance cache.
 */
package views.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.EmptyValues
import app.support.getColorCompat
import ru.melrano.syrovel.R

/**
 * View с текстом и названием поля. При пустом тексте - показывается hint
 */
open class TextWithHintView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Child views keyed by id. Entries are filled on the first lookup and never cleared.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Every assignment triggers updateViews, even when the string is unchanged.
     */
    var text: String = EmptyValues.value
        set(value) {
            field = value
            updateViews()
        }
    private var hint: String = EmptyValues.value

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Inflation has to happen before updateViews below. Otherwise the !! lookups would find no
        // children and throw.
        inflate(context, R.layout.view_text_with_hint, this)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.TextWithHintView).run {
                hint = getString(R.styleable.TextWithHintView_android_hint).orEmpty()
                // Returns the TypedArray. It must not be read after this call.
                recycle()
            }
        }
        updateViews()
    }

    private fun performOnClick(onClick: () -> Unit, view: View) {
        onClick()
    }

    private fun updateViews() {
        if (text.isNotEmpty()) {
            findCachedView<AppCompatTextView>(ViewIds.textView)!!.text = text
            findCachedView<AppCompatTextView>(ViewIds.textView)!!.setTextColor(resources.getColorCompat(R.color.black))
            findCachedView<AppCompatTextView>(ViewIds.hintTextView)!!.visibility = View.VISIBLE
            findCachedView<AppCompatTextView>(ViewIds.hintTextView)!!.text = hint
        } else {
            findCachedView<AppCompatTextView>(ViewIds.textView)!!.text = hint
            findCachedView<AppCompatTextView>(ViewIds.textView)!!.setTextColor(resources.getColorCompat(R.color.gray))
            findCachedView<AppCompatTextView>(ViewIds.hintTextView)!!.visibility = View.GONE
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : View> findCachedView(id: Int): V? {
        // Returns the cached view, or finds the view and caches it. A missing id yields null and
        // is not cached, so each later call searches again. The cast is unchecked, so a wrong V
        // fails where the result is used.
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as V?
    }

    fun setupQuestionView(onClick: () -> Unit) {
        // Looked up directly rather than through the cache. The view is made visible and its click
        // invokes onClick.
        findViewById<View>(R.id.question_text_view).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                performOnClick(onClick, it)
            }
        }
    }

}
