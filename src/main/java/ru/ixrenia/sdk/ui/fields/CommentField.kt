/*
 * Renders a free-text comment step and reports the entry through OnFieldResultListener. onInflate
 * must run first. It decides from the previous results whether the comment is required, binds and
 * styles the views from Design, and registers the send button and a text watcher. onClick then
 * checks the text and does one of three things: shows an error, reports a COMMENT result, or
 * reports the field done with no value.
 */
package ru.ixrenia.sdk.ui.fields

import android.text.Editable
import android.text.TextWatcher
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
import ru.ixrenia.sdk.utils.one
import ru.ixrenia.sdk.utils.setBackgroundPressedStyle
import ru.ixrenia.sdk.utils.zero

internal class CommentField(private val field: Field,
                            private val fieldIdx: Int,
                            private val mFieldResultListener: OnFieldResultListener):
BaseField, View.OnClickListener {

    /**
     * These are bound in onInflate, and onClick and the text watcher read them, so they throw if
     * used before inflation.
     */
    private lateinit var mUxFormCommentEditText: AppCompatEditText
    private lateinit var mUxFormCommentTextView: AppCompatTextView
    private lateinit var mUxFormCommentErrorTextView: AppCompatTextView

    private lateinit var design: Design

    /**
     * Stays false until onInflate runs. It selects the hint, the heading message and whether an
     * empty comment is rejected.
     */
    private var requiredField: Boolean = false

    override var formResId: Int = R.layout.ux_form_comment_layout

    override fun onInflate(view: View, design: Design, params: List<FieldResult>) {
        this.design = design

        // A comment is required after a low smiles rating ("0", "1" or "2")
        this.requiredField = params.run {
            // Only the first previous result is examined, and its value is compared as a string. A
            // SMILES value of "2" makes the comment required, while "3" or a first result of
            // another type does not. With no results the comment stays optional.
            if (size != Int.zero) {
                return@run this[Int.zero].type == FieldType.SMILES &&
                        (this[Int.zero].value == "0" || this[Int.zero].value == "1" || this[Int.zero].value == "2")
            }
            return@run false
        }

        mUxFormCommentEditText = view.findViewById(R.id.uxFormCommentEditText)
        mUxFormCommentTextView = with(view) {
            findViewSetTextColor(R.id.uxFormCommentTextView, design.textColor)
        }

        mUxFormCommentErrorTextView = with(view) {
            findViewSetTextColor(R.id.uxFormCommentErrorTextView, design.errorColor)
        }

        // The warning is set once here and becomes visible only when a required comment is
        // submitted empty.
        mUxFormCommentErrorTextView.text = field.messages?.warning
        if(requiredField) {
            mUxFormCommentEditText.hint = view.resources.getString(R.string.ux_field_required)
            mUxFormCommentTextView.text = field.messages?.negative
        } else {
            mUxFormCommentEditText.hint = view.resources.getString(R.string.ux_field_not_required)
            mUxFormCommentTextView.text = field.messages?.positive
        }
        view.findViewSetOnClickListener(R.id.uxFormCommentButton, this)

        with(view) {
            val uxFormCommentSendButton: View =
                findViewSetTextColor(R.id.uxFormCommentButton, design.buttonColor)
            uxFormCommentSendButton.setBackgroundPressedStyle(design)
        }

        // Starts in normal styling. onClick swaps in error styling, and the watcher below swaps it
        // back.
        mUxFormCommentEditText.applyNormalDesign(design)

        mUxFormCommentEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(p: Editable?) {
                // Clears the error only in required mode and only when the text length is exactly
                // one. So the first character typed after a rejected empty submit restores normal
                // styling, and longer edits leave the state as it is.
                if (p?.run { (length == Int.one) && requiredField } == true) {
                    mUxFormCommentEditText.applyNormalDesign(design)
                    mUxFormCommentErrorTextView.visibility = View.GONE
                }
            }
        })

    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.uxFormCommentButton) {
            val comment = mUxFormCommentEditText.text.toString()
            // There are four outcomes. Required and empty shows the error and reports nothing.
            // Required or optional with text reports a COMMENT result. Optional and empty reports
            // the index alone, skipping the field. Text is not trimmed, so whitespace counts as a
            // comment.
            when (requiredField) {
                true -> {
                    when (comment.isEmpty()) {
                        true -> {
                            mUxFormCommentErrorTextView.visibility = View.VISIBLE
                            mUxFormCommentEditText.applyErrorDesign(design)
                        }
                        false -> {
                            mFieldResultListener.onDone(
                                FieldResult(
                                    fieldIdx = fieldIdx, type = FieldType.COMMENT,
                                    value = comment
                                )
                            )
                        }
                    }
                }
                false -> {
                    if (comment.isEmpty()) {
                        mFieldResultListener.onDone(fieldIdx)
                    } else {
                        mFieldResultListener.onDone(
                            FieldResult(
                                fieldIdx = fieldIdx, type = FieldType.COMMENT,
                                value = comment
                            )
                        )
                    }
                }
            }
        }
    }
}
