/*
 * Shows the checkout success screen inside a parent dialog fragment; its close button dismisses
 * that parent.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R

class CheckoutSuccessFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to its container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_categories_checkout_success, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(ViewIds.buttonClose)
            .setOnClickListener { onDoneClicked(it) }

    }

    /**
     * Acts only when the parent fragment is a DialogFragment. Otherwise the click does nothing.
     */
    private fun onDoneClicked(view: View) {
        (parentFragment as? DialogFragment)?.dismiss()
    }

}
