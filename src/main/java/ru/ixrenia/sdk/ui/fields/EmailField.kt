/*
 * Renders an optional e-mail step: the user may skip it with empty input or submit an address,
 * which must match Patterns.EMAIL_ADDRESS. onInflate binds and styles the views from Design,
 * labels the button as skip, and installs a watcher. On each edit the watcher relabels the button
 * between skip and send and clears any error. onClick then reports an EMAIL result, reports the
 * field index alone for a skip, or shows the error state.
 */
package ru.ixrenia.sdk.ui.fields

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldType
import ru.ixrenia.sdk.ui.interfaces.OnFieldResultListener
import ru.ixrenia.sdk.utils.applyErrorDesign
import ru.ixrenia.sdk.utils.applyNormalDesign
import ru.ixrenia.sdk.utils.findViewSetOnClickListener
import ru.ixrenia.sdk.utils.findViewSetTextColor
import ru.ixrenia.sdk.utils.isEmpty
import ru.ixrenia.sdk.utils.setBackgroundPressedStyle

internal class EmailField (private val field: Field,
                           private val fieldIdx: Int,
                           private val mFieldResultListener: OnFieldResultListener):
    BaseField, View.OnClickListener {

    private lateinit var mUxFormEmailEditText: AppCompatEditText
    private lateinit var mUxFormEmailTextView: AppCompatTextView
    /**
     * Internal, unlike the edit text. Like the other views, it is set at the end of onInflate and
     * read by the watcher and onClick.
     */
    internal lateinit var mUxFormEmailErrorTextView: AppCompatTextView

    internal lateinit var mUxFormEmailButton: AppCompatTextView

    private lateinit var design: Design

    override var formResId: Int = R.layout.ux_form_email_layout

    override fun onInflate(view: View, design: Design, params: List<FieldResult>) {
        this.design = design

        // Views are first held in locals that shadow the properties, then copied to them at the
        // end of the method.
        val mUxFormEmailEditText = view.findViewById<AppCompatEditText>(R.id.uxFormEmailEditText)
        mUxFormEmailEditText.applyNormalDesign(design)
        mUxFormEmailEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change relabels the button and resets the error view. It reads both through the
            // properties, which are assigned before onInflate returns and so before any user
            // typing.
            override fun afterTextChanged(p: Editable?) {
                if (p != null) {
                    when (p.isEmpty()) {
                        true -> mUxFormEmailButton.setText(R.string.ux_skip)
                        false -> mUxFormEmailButton.setText(R.string.ux_send)
                    }
                    mUxFormEmailEditText.applyNormalDesign(design)
                    mUxFormEmailErrorTextView.visibility = View.GONE
                }
            }
        })

        val mUxFormEmailTextView = with(view) {
            findViewSetTextColor<AppCompatTextView>(R.id.uxFormEmailTextView, design.textColor).apply {
                text = field.value
            }
        }

        val mUxFormEmailErrorTextView = with(view) {
            findViewSetTextColor<AppCompatTextView>(R.id.uxFormEmailErrorTextView, design.errorColor)
        }


        view.findViewSetOnClickListener(R.id.uxFormEmailButton, this)

        val uxFormEmailSendButton = with(view) {
            findViewSetTextColor<AppCompatTextView>(R.id.uxFormEmailButton, design.buttonColor).apply {
                // Starts as skip, matching what the watcher sets for empty text.
                setText(R.string.ux_skip)
                setBackgroundPressedStyle(design)
            }
        }

        // Until these assignments run, onClick would throw on the uninitialised properties.
        this.mUxFormEmailEditText = mUxFormEmailEditText
        this.mUxFormEmailTextView = mUxFormEmailTextView
        this.mUxFormEmailErrorTextView = mUxFormEmailErrorTextView
        this.mUxFormEmailButton = uxFormEmailSendButton
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.uxFormEmailButton) {
            // A null Editable leaves the click with no effect.
            mUxFormEmailEditText.text?.let { text ->
                with(text.toString()) {
                    if (this.isNotEmpty()) {
                        when (Patterns.EMAIL_ADDRESS.matcher(this).matches()) {
                            true -> {
                                mFieldResultListener.onDone(
                                    FieldResult(
                                        fieldIdx = fieldIdx, type = FieldType.EMAIL,
                                        value = this
                                    )
                                )
                            }
                            false -> {
                                mUxFormEmailErrorTextView.visibility = View.VISIBLE
                                mUxFormEmailEditText.applyErrorDesign(design)
                            }
                        }
                    } else {
                        // Empty input is a skip: only the index is reported, with no FieldResult.
                        mFieldResultListener.onDone(fieldIdx)
                    }
                }
            }
        }
    }
}
