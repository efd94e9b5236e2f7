/*
 * Hosts a view-model screen inside a bottom sheet: the shared sheet layout is inflated, the
 * subclass content layout is themed and inflated into its innerLayout container, and the title and
 * close icon are wired up. Subclasses supply the content layout and title resources, and
 * getLayoutRes is final, so every subclass uses the same root. After the view is laid out,
 * GlobalLayoutListener reads its height once and uses getBottomSheetBehavior to set that as the
 * peek height and expand the sheet, which needs the sheet dialog to exist by then.
 */
package app.di.screens

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import app.mvvm.BaseViewModel
import app.travel.navigation.NavigationRouter
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks

abstract class BaseBottomSheetFragment<VM : BaseViewModel> :
    BaseViewModelFragment<VM>() {

    @Inject
    lateinit var travelRouter: NavigationRouter

    private val layoutRes = R.layout.bottom_sheet_root

    private var dialog: AlertDialog? = null

    private var fullHeight: Boolean = false

    protected open fun isFullHeight(): Boolean = fullHeight

    @LayoutRes
    abstract fun getContentLayoutRes(): Int

    @StringRes
    abstract fun getTitleRes(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val innerLayout = view?.findViewById<FrameLayout>(R.id.innerLayout)
        // When isSheetAlwaysExpanded() returns false, innerLayout wraps its content instead of using the height from
        // the layout.
        if (!isSheetAlwaysExpanded()) {
            val layoutParams = innerLayout?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            innerLayout?.layoutParams = layoutParams
        }

        if (isFullHeight()) {
            // Existing layout params are reused unchanged; only when the root has none is a new
            // set created, filling the width and using the full system display height in pixels,
            // e.g. 2400 on a 1080x2400 screen.
            val layoutParams = view?.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Resources.getSystem().displayMetrics.heightPixels
            )
            view?.layoutParams = layoutParams
        }

        // The content layout is inflated into the inner container with the app theme.
        inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
            .inflate(getContentLayoutRes(), innerLayout, true)
        return view
    }

    final override fun getLayoutRes() = layoutRes

    override fun initViews(view: View) {
        view.run {
            // Registered here because heights are only known after layout; the listener
            // unregisters itself after its first pass with a real size.
            viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, this@BaseBottomSheetFragment))
            val textViewTitle = findViewById<TextView>(R.id.textViewTitle)
            textViewTitle.setText(getTitleRes())

            val imageViewCloseIcon = findViewById<ImageView>(R.id.imageViewCloseIcon)
            // Tapping close clears the router's whole stack rather than only dismissing this
            // sheet.
            imageViewCloseIcon.clicks().subscribeTo {
                travelRouter.clearStack()
            }
        }
    }

    // Once the view is measured, its height becomes the peek height and the sheet is expanded.
    class GlobalLayoutListener(private val view: View, private val fragment: BaseBottomSheetFragment<*>) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Global layout can fire before measurement; a zero width or height is ignored and the
            // listener stays registered for the next pass.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The peek height is the laid-out height, e.g. a 640 px tall view gives a 640 px
                // peek, and the sheet is then expanded.
                getBottomSheetBehavior(
                    fragment,
                    fragment
                ).peekHeight = view.height
                getBottomSheetBehavior(
                    fragment,
                    fragment
                ).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onPause() {
        dialog?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        dialog?.show()
    }

    /**
     * Returns the root of the content layout inflated in onCreateView, or null before the view
     * exists or when that root isn't a ViewGroup.
     */
    protected fun getInnerContainer(): ViewGroup? {
        return view
            ?.findViewById<ViewGroup>(R.id.innerLayout)
            ?.getChildAt(0) as? ViewGroup
    }

    companion object {
        /**
         * Finds the sheet container in the sheet fragment's dialog and returns the
         * BottomSheetBehavior attached to it; requireNotNull throws if the dialog isn't created
         * yet, and BottomSheetBehavior.from throws if the view carries no such behavior.
         */
        private fun getBottomSheetBehavior(
            fragment: BaseBottomSheetFragment<*>,
            sheetFragment: SuperBottomSheetFragment
        ): BottomSheetBehavior<View> {
            fun createBehavior(sheetFragment: SuperBottomSheetFragment): BottomSheetBehavior<View> {
                fun getSheetContainer(sheetFragment: SuperBottomSheetFragment): View {
                    val dialog = requireNotNull(sheetFragment.dialog)
                    return dialog.findViewById(R.id.super_bottom_sheet)
                }
                return BottomSheetBehavior.from<View>(getSheetContainer(sheetFragment))
            }
            return createBehavior(sheetFragment)
        }
    }
}
