package app.mvvm

/**
 * Presenter (MVP) - conecta la vista con su ViewModel y libera los disposables
 * de la vista al desacoplarla.
 */
class ViewPresenter<VM : BaseViewModel>(
    private val viewModel: VM,
    private val view: BindableView<VM>
) {
    private var attached = false

    fun attach() {
        // Repeated calls are ignored, so onAttach and onAttached run once per cycle.
        if (attached) return
        view.onAttach(viewModel)
        attached = true
        viewModel.onAttached()
    }

    fun show() {
        view.onShow(viewModel)
    }

    fun detach() {
        if (!attached) return
        view.onDetach()
        // All view subscriptions end here, after onDetach.
        view.disposables.disposeAll()
        attached = false
    }
}
