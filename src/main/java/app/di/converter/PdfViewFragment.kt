/*
 * Shows a PDF loaded from a URL inside a dialog fragment, with optional toolbar actions to open
 * the link in another app or share it. newInstance stores the URL and the menu flag as arguments,
 * and the two delegated properties read them back under the same keys. initViews binds the layout,
 * wires the navigation, back and menu handlers, hands the URL to the PDF view, and installs a
 * status listener that toggles the progress and error layouts. Every back path ends in
 * TravelPresenter.goBack.
 */
package app.di.converter

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.screens.BaseDialogFragment
import com.jidogoon.pdfrendererview.PdfRendererView
import contexts.ArgumentDelegate
import contexts.withArgs
import ru.cynetro.syrovel.domain.unsafeLazy
import ru.melrano.syrovel.R
import ui.binding.PdfViewerBinding
import kotlin.reflect.KProperty

class PdfViewFragment : BaseDialogFragment<TravelPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_pdf_view

    private val title = "Pdf Fragment"

    /**
     * Both viewModel and getPresenter read this one Lazy, so they return the same presenter, which
     * is provided on first access.
     */
    private val presenterLazy = unsafeLazy { provideViewModel(TravelPresenter::class.java) }

    override val viewModel: TravelPresenter
        get() = presenterLazy.value

    fun getPresenter(): TravelPresenter {
        return presenterLazy.value
    }

    // Reads the value stored under "url" in the fragment arguments
    private val url: String by ArgumentDelegate<String> { thisRef: Fragment, _: KProperty<*> ->
        val key = "url"
        // A stored value of another type throws ClassCastException here. A missing "url" argument
        // leaves null, which then fails the non-null cast below.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    // Reads the value stored under "KEY_SHOULD_SHOW_MENU" in the fragment arguments
    private val shouldShowShareButton: Boolean by ArgumentDelegate<Boolean> { thisRef: Fragment, _: KProperty<*> ->
        val key = "KEY_SHOULD_SHOW_MENU"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }

    private var binding: PdfViewerBinding? = null

    override fun onDestroyView() {
        // Cleared so that status callbacks arriving after the view is destroyed find null and
        // change nothing, and the destroyed views are not kept reachable.
        binding = null
        super.onDestroyView()
    }

    override fun getAnalyticsEventName(): String {
        return title
    }

    override fun initViews(view: View) {
        val binding = PdfViewerBinding.bind(view).apply {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            // Without the flag no menu is inflated, so neither download nor share is offered.
            if (shouldShowShareButton) setupToolbar(toolbar)
            pdfView.h(url)
            // Each callback sets both helpers, so progress and error state never carry over from
            // an earlier callback. onError hides progress and swaps the PDF view for the error
            // layout.
            pdfView.setStatusListener(object :
                PdfRendererView.b_2 {

                override fun a() {
                    //loading
                    setLoadingVisibility()
                    setErrorVisibility(false)
                }

                override fun d() {
                    //loaded
                    setLoadingVisibility(false)
                    setErrorVisibility(false)
                }

                override fun onError(error: Throwable) {
                    //error occurred
                    setLoadingVisibility(false)
                    setErrorVisibility()
                }
            })
            backButton.setOnClickListener(::onCloseClick)
        }
        this.binding = binding
    }

    override fun handleBackPress(): Boolean {
        getPresenter().goBack()
        return true
    }

    private fun onNavigationClick(view: View) {
        getPresenter().goBack()
    }

    private fun onCloseClick(view: View) {
        getPresenter().goBack()
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.pdf_view)
        // The same intent serves both the visibility check below and the later download click. The
        // item stays hidden when resolveActivity finds no activity for ACTION_VIEW on this URL.
        val downloadIntent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        val downloadMenuItem = toolbar.menu.findItem(R.id.action_download)
        downloadMenuItem.isVisible =
            downloadIntent.resolveActivity(requireContext().packageManager) != null
        toolbar.setOnMenuItemClickListener {
            onMenuItemClick(downloadIntent, it)
        }
    }

    /**
     * Returns true for the two handled ids so the toolbar treats the click as consumed. Any other
     * id returns false.
     */
    private fun onMenuItemClick(downloadIntent: Intent, item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_download -> {
                startActivity(downloadIntent)
                true
            }
            R.id.action_share -> {
                // Shares the URL string itself as plain text through a system chooser, not the PDF
                // content.
                Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                    startActivity(Intent.createChooser(this, null))
                }
                true
            }
            else -> false
        }
    }

    /**
     * The error layout and the PDF view always have opposite visibility: setErrorVisibility()
     * shows the error and hides the PDF, and false does the reverse. Both helpers do nothing once
     * binding is null.
     */
    private fun setErrorVisibility(isVisible: Boolean = true) = binding?.apply {
        errorLayout.isVisible = isVisible
        pdfView.isVisible = !isVisible
    }

    private fun setLoadingVisibility(isVisible: Boolean = true) {
        binding?.progress?.root?.isVisible = isVisible
    }

    companion object PdfViewFragmentFactory {

        fun newInstance(url: String, shouldShowShareButton: Boolean): PdfViewFragment {
            // These keys must match the ones the delegated properties read, or the fragment fails
            // when it reads its arguments.
            return PdfViewFragment().withArgs { putSerializable("url", url);putBoolean("KEY_SHOULD_SHOW_MENU", shouldShowShareButton) }
        }
    }
}
