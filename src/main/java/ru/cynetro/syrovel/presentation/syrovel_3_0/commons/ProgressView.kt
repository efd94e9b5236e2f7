/*
 * Inflates a layout with two labels and a progress bar into this frame and fills them from balance
 * values passed by the caller.
 */
package ru.cynetro.syrovel.presentation.syrovel_3_0.commons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.PrivsProgressBinding
import ru.melrano.syrovel.R

class ProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = PrivsProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateBalances(leftValue: Int, rightValue: Int, progress: Int, min: String?, max: String?) {
        // The left label is leftValue formatted through my_priv_sum with any commas turned into
        // spaces, followed by max; a null max becomes an empty string, which leaves a trailing
        // space.
        binding.minText.text =
            context.getString(R.string.my_priv_sum, leftValue).replace(",", " ") + " " + (max ?: "")
        // The right label is min, the formatted rightValue and max, joined by single spaces.
        binding.maxText.text =
            (min ?: "") + " " + context.getString(R.string.my_priv_sum, rightValue).replace(",", " ") + " " + (max ?: "")
        binding.progressBar.progress = progress
    }
}
