/*
 * Holds the event relays that the thanks screen feeds with clicks and the result relays it
 * observes, and maps each event to navigation or to a PDF file. Handlers are attached only when
 * onPause runs. For viewing or sharing, the order's certificateFileNumberName is first looked up
 * through FileDownloader. Only when no file is found does DownloadPdfUseCase run, after a progress
 * message is sent. Results go out with sendReplay on SharedRelay fields, and inputs arrive on
 * EventRelay fields.
 */
package app.di.download

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.CustomTabLink
import app.core.di.MainBottomBarFragment
import app.brivozo.HomeFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import orders.OrdersFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.cynetro.syrovel.presentation.levels.LevelsFragment2
import ru.melrano.syrovel.R
import java.io.File

class ThanksViewModel(
    downloadFileUseCase: DownloadPdfUseCase,
    private val fileDownloader: FileDownloader,
    preferences: Preferences
) : BaseViewModel(preferences) {

    private val downloadUseCase: DownloadPdfUseCase = downloadFileUseCase

    /**
     * navigateEvent and menuItemEvent both carry an order view type and share navigateByViewType.
     */
    val navigateEvent = EventRelay<Int>()
    val closeEvent = SharedRelay<Unit>()
    val homeEvent = EventRelay<Unit>()
    val menuItemEvent = EventRelay<Int>()
    val textShareEvent = EventRelay<String>()
    val chatEvent = EventRelay<Unit>() // чат
    val viewPdfEvent = EventRelay<Order>() // просмотр PDF
    val sharePdfEvent = EventRelay<Order>() // поделиться PDF

    /**
     * Outputs: deeplinkResult carries text to share, the two file relays carry a ready PDF, and
     * errorMessageResult carries a string resource id.
     */
    val deeplinkResult = SharedRelay<String>()
    val pdfShareResult = SharedRelay<File>()
    val pdfViewResult = SharedRelay<File>()
    val errorMessageResult = SharedRelay<Int>()

    // Opens the screen matching the order view type, or closes this one
    fun navigateByViewType(viewType: Int) {
        // Type 2 pushes the bottom bar on the home tab with HomeFragment on top, and type 3 does
        // the same with LevelsFragment2. Any other value, including the fragment's default 4,
        // replays closeEvent.
        when (viewType) {
            2 -> pushChain(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    HomeFragment.create()
                )
            )
            3 -> pushChain(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    LevelsFragment2.newInstance()
                )
            )
            else -> sendReplay(closeEvent, Unit)
        }
    }

    /**
     * Each bindEvent call here attaches a handler, so the relays are not acted on by this view
     * model before this method runs.
     */
    override fun onPause() {
        navigateEvent.bindEvent {
            navigateByViewType(it)
        }

        // here replace current nav
        // with current bar fragments and new OrdersFragment
        homeEvent.bindEvent {
            pushChain(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    OrdersFragment.provideFragment()
                )
            )
        }

        menuItemEvent.bindEvent {
            navigateByViewType(it)
        }

        // Text events, which the fragment sends from copyCodeClicks, open as a CustomTabLink
        // secondary route.
        textShareEvent.bindEvent {
            pushSecondaryRoute(
                CustomTabLink(it)
            )
        }

        chatEvent.bindEvent {
            pushSecondaryRoute(ChatFragment.newInstance())
        }

        // Share flow: a file that has already been downloaded goes straight to pdfShareResult.
        sharePdfEvent.bindEvent { order ->
            order.certificateFileNumberName.let { fileName ->
                fileDownloader.getDownloadedFile(fileName)?.let {
                    sendReplay(pdfShareResult, it)
                } ?: run {
                    // This runs only when no downloaded file is found. The progress text appears
                    // as a toast, then the download starts.
                    sendReplay(errorMessageResult, R.string.common_progress_no_newline_message)
                    // The download runs through subscribeUseCase with createStatusEvent, and the
                    // subscription is registered with addDisposableRef.
                    subscribeUseCase(
                        downloadUseCase.params(order)
                            .onNextData {
                                sendReplay(pdfShareResult, it)
                            }.onNextError {
                                // If the download fails, the order's deeplink goes to
                                // deeplinkResult, so the fragment shares it as text.
                                sendReplay(deeplinkResult, order.deeplink ?: "")
                            },
                        createStatusEvent()
                    ).addDisposableRef()
                }
            }
        }
        // The view flow mirrors sharing, except that a failed download shows common_error_message
        // instead of falling back to the deeplink.
        viewPdfEvent.bindEvent { order ->
            order.certificateFileNumberName.let { fileName ->
                fileDownloader.getDownloadedFile(fileName)?.let {
                    sendReplay(pdfViewResult, it)
                } ?: run {
                    sendReplay(errorMessageResult, R.string.common_progress_no_newline_message)
                    subscribeUseCase(
                        downloadUseCase.params(order)
                            .onNextData {
                                sendReplay(pdfViewResult, it)
                            }.onNextError {
                                sendReplay(errorMessageResult, R.string.common_error_message)
                            },
                        createStatusEvent()
                    ).addDisposableRef()
                }
            }
        }
    }

    companion object
}
