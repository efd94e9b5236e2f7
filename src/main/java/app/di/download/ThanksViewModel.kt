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

    val navigateEvent = EventRelay<Int>()
    val closeEvent = SharedRelay<Unit>()
    val homeEvent = EventRelay<Unit>()
    val menuItemEvent = EventRelay<Int>()
    val textShareEvent = EventRelay<String>()
    val chatEvent = EventRelay<Unit>() // чат
    val viewPdfEvent = EventRelay<Order>() // просмотр PDF
    val sharePdfEvent = EventRelay<Order>() // поделиться PDF

    val deeplinkResult = SharedRelay<String>()
    val pdfShareResult = SharedRelay<File>()
    val pdfViewResult = SharedRelay<File>()
    val errorMessageResult = SharedRelay<Int>()

    // Opens the screen matching the order view type, or closes this one
    fun navigateByViewType(viewType: Int) {
        // 2 opens Home and 3 opens Levels, each placed over the bottom bar with the home tab
        // selected. Any other value only closes this screen.
        when (viewType) {
            2 -> emitList(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    HomeFragment.newInstance()
                )
            )
            3 -> emitList(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    LevelsFragment2.newInstance()
                )
            )
            else -> emit(closeEvent, Unit)
        }
    }

    override fun onPause() {
        // navigateEvent and menuItemEvent lead to the same view-type routing.
        navigateEvent subscribeTo {
            navigateByViewType(it)
        }

        // here replace current nav
        // with current bar fragments and new OrdersFragment
        homeEvent subscribeTo {
            emitList(
                listOf(
                    MainBottomBarFragment.newScreen(R.id.actionHome),
                    OrdersFragment.newInstance()
                )
            )
        }

        menuItemEvent subscribeTo  {
            navigateByViewType(it)
        }

        // Copy-code clicks open the given string as a custom tab link rather than sharing it as
        // text.
        textShareEvent subscribeTo {
            emitScreen(
                CustomTabLink(it)
            )
        }

        chatEvent subscribeTo {
            emitScreen(ChatFragment.FACTORY.newInstance())
        }

        // A file already downloaded is shared at once. Otherwise a progress message is shown and
        // the PDF is fetched first.
        sharePdfEvent subscribeTo  { order ->
            order.certificateFileNumberName.let { fileName ->
                fileDownloader.getDownloadedFile(fileName)?.let {
                    emit(pdfShareResult, it)
                } ?: run {
                    emit(errorMessageResult, R.string.common_progress_no_newline_message)
                    subscribeUseCase(
                        downloadUseCase.params(order)
                            .onNextData {
                                emit(pdfShareResult, it)
                            }.onNextError {
                                // If the download fails, the order deeplink is shared as text
                                // instead, or an empty string when the order has none.
                                emit(deeplinkResult, order.deeplink ?: "")
                            },
                        defaultErrorHandler()
                    ).addDisposableRef()
                }
            }
        }
        // This works the same way as sharing, except that a failed download only shows an error
        // message.
        viewPdfEvent subscribeTo  { order ->
            order.certificateFileNumberName.let { fileName ->
                fileDownloader.getDownloadedFile(fileName)?.let {
                    emit(pdfViewResult, it)
                } ?: run {
                    emit(errorMessageResult, R.string.common_progress_no_newline_message)
                    subscribeUseCase(
                        downloadUseCase.params(order)
                            .onNextData {
                                emit(pdfViewResult, it)
                            }.onNextError {
                                emit(errorMessageResult, R.string.common_error_message)
                            },
                        defaultErrorHandler()
                    ).addDisposableRef()
                }
            }
        }
    }

    companion object
}
