/*
 * Shows a prompt text and five score buttons, and reports the tapped button's position, 0 through
 * 4, to the listener as one FieldResult. onInflate styles the views, makes this object the click
 * listener for every button and the logo, then recolors two named paths of the small logo vector.
 * onClick maps the view id to a score. The isDone flag is cleared on each inflation, so only the
 * first score tap after it produces a result. Logo taps open a web page and never count.
 */
package ru.ixrenia.sdk.ui.fields

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ru.ixrenia.sdk.R
import ru.ixrenia.sdk.api.network.entities.Design
import ru.ixrenia.sdk.api.network.entities.Field
import ru.ixrenia.sdk.api.network.entities.FieldType
import ru.ixrenia.sdk.ui.interfaces.OnFieldResultListener
import ru.ixrenia.sdk.utils.default
import ru.ixrenia.sdk.utils.findViewSetOnClickListener
import ru.ixrenia.sdk.utils.findViewSetTextColor
import ru.ixrenia.sdk.utils.setBackgroundPressedStyle
import ru.ixrenia.sdk.utils.vectorDrawable.VectorChildFinder
import ru.ixrenia.sdk.utils.vectorDrawable.VectorDrawableCompat

class SmilesField(private val field: Field, private val fieldIdx: Int, private val mFieldResultListener: OnFieldResultListener) : BaseField, View.OnClickListener {

    override var formResId: Int = R.layout.ux_form_smiles_layout

    /**
     * Cleared in onInflate and set on the first reported score, so repeated taps cannot call
     * onDone again.
     */
    private var isDone = false


    override fun onInflate(view: View, design: Design, params: List<FieldResult>) {
        isDone = false

        (view.findViewSetTextColor(R.id.uxFormSmilesTextView, design.textColor) as AppCompatTextView).setText(field.value)

        // One listener serves all five buttons and the logo, and onClick tells them apart by view
        // id. The safe calls skip styling when a view is not found.
        view.findViewSetOnClickListener(R.id.uxFormSmilesAngryButton, this)?.setBackgroundPressedStyle(design)
        view.findViewSetOnClickListener(R.id.uxFormSmilesMadButton, this)?.setBackgroundPressedStyle(design)
        view.findViewSetOnClickListener(R.id.uxFormSmilesConfusedButton, this)?.setBackgroundPressedStyle(design)
        view.findViewSetOnClickListener(R.id.uxFormSmilesHappyButton, this)?.setBackgroundPressedStyle(design)
        view.findViewSetOnClickListener(R.id.uxFormSmilesInLoveButton, this)?.setBackgroundPressedStyle(design)

        view.findViewSetOnClickListener(R.id.uxFormSmilesLogo, this)?.setBackgroundPressedStyle(design)

        // Recoloring the logo is cosmetic, so any exception while finding or recoloring the paths
        // is printed and the rest of the field keeps working.
        try {
            val logoView = view.findViewById<AppCompatImageView>(R.id.uxFormSmilesLogo)
            val vectorChildFinder = VectorChildFinder(view.context, R.drawable.ux_ic_logo_small, logoView)

            val vectorBg: VectorDrawableCompat.VFullPath = vectorChildFinder.findPathByName("ux_logo_backgroung")
            // A missing color falls back to 0, which as an ARGB int is fully transparent.
            vectorBg.setFillColor(design.logoBackgroundColor.intValue ?: 0)
            val vectorText: VectorDrawableCompat.VFullPath = vectorChildFinder.findPathByName("ux_logo_text")
            vectorText.setFillColor(design.logoColor.intValue ?: 0)
            logoView.invalidate()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        // Example: a tap on the confused button yields 2, which is sent as the string "2". An id
        // not listed here maps to Int.default.
        val result = when (view?.id) {
            R.id.uxFormSmilesAngryButton -> 0

            R.id.uxFormSmilesMadButton -> 1

            R.id.uxFormSmilesConfusedButton -> 2

            R.id.uxFormSmilesHappyButton -> 3

            R.id.uxFormSmilesInLoveButton -> 4

            R.id.uxFormSmilesLogo -> {
                // Opens the page through ACTION_VIEW and returns before the isDone check, so the
                // logo neither consumes nor reports a score.
                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://survey-vendor.example/apps.html?utm_source=android&utm_medium=shotform")))
                return
            }

            else -> Int.default
        }

        // Only the first score for this inflation is reported.
        if (isDone) return
        isDone = true

        // The field index lets the listener place the result, and the score goes as its decimal
        // string.
        mFieldResultListener.onDone(FieldResult(fieldIdx, FieldType.SMILES, result.toString()))
    }
}
