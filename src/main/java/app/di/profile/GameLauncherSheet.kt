/*
 * Shows a bottom sheet with the number of game attempts left and lets the user start the game or
 * close the sheet. newInstance stores the count in the arguments under "attempts". onCreateView
 * reads it back into a plural label, and onViewCreated wires the buttons and sizes the sheet once
 * the background image is laid out. Play taps go into a BehaviorRelay, so a subscriber that
 * attaches after a tap still receives the last one.
 */
package app.di.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import app.analytics3.ImageFitMatrix
import app.operations.getBottomSheetBehavior
import bottomsheet.BaseBottomSheetFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.bottom_sheet_game_launcher.*
import kotlinx.android.synthetic.main.bottom_sheet_game_launcher.view.*
import ru.melrano.syrovel.R

class GameLauncherSheet : BaseBottomSheetFragment() {

    private val playRelay: Relay<Unit> = BehaviorRelay.create<Unit>().toSerialized()

    val playRelayClicks: Observable<Unit>
        get()= playRelay

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_game_launcher, container, false)

        // If the arguments are null, or the count is zero or negative, the label keeps the
        // layout's own text; getInt gives 0 for a missing key.
        arguments?.getInt("attempts")?.let { attempts ->
            if (attempts > 0) {
                // The count serves both as the quantity and as the format argument, so 3 picks the
                // plural form and prints 3 in it.
                view.operations_game_attempts.text = view.resources.getQuantityString(
                    R.plurals.operations_game_attempts,
                    attempts,
                    attempts
                )
            }
        }

        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The work waits until the view has been measured, so the matrix and the peek height are
        // computed from real sizes rather than zero.
        imageViewBackground.doOnPreDraw {
            imageViewBackground.imageMatrix = ImageFitMatrix(imageViewBackground)
            getBottomSheetBehavior()?.setPeekHeight(imageViewBackground.drawable.intrinsicHeight)
        }

        ImageButton_BottomSheets_exit.setOnClickListener {
            dismiss()
        }

        Button_BottomSheet_play.setOnClickListener {
            playRelay.accept(Unit)
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    companion object {
        /**
         * The count must travel in the arguments, because onCreateView reads it only from there.
         */
        fun newInstance(attempts: Int) : GameLauncherSheet {
            val bs = GameLauncherSheet()
            bs.arguments = (
                bundleOf(
                    "attempts" to attempts
                )
            )
            return bs
        }
    }
}
