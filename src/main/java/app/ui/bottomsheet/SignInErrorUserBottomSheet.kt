package app.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import auth.BaseSignInFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.melrano.syrovel.R

/**
 * Sign-in error sheet for a user the phone flow cannot sign in: shows the server's message and
 * offers the other way in; its button feeds signInOther (the screen's bank-ID trigger) and closes.
 * A sheet restored after the activity is recreated has no signInOther and feeds the trigger of the
 * sign-in screen that shows it.
 */
class SignInErrorUserBottomSheet : BottomSheetDialogFragment() {

    private var signInOther: Consumer<Unit>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_error_common, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = arguments?.getString(ARG_MESSAGE).orEmpty()
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            (signInOther ?: (parentFragment as? BaseSignInFragment<*>)?.unitSubject)?.accept(Unit)
            dismiss()
        }
        view.findViewById<View>(R.id.b_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        fun newInstance(error: ErrorMessage, signInOther: Consumer<Unit>) = SignInErrorUserBottomSheet().apply {
            arguments = bundleOf(ARG_MESSAGE to error.message)
            this.signInOther = signInOther
        }
    }
}
