/*
 * Builds a local file name for an order's PDF and downloads it from the order's deeplink through
 * FileDownloader. It then emits the file and completes, or emits an error.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable
import java.io.File
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import ru.cynetro.syrovel.domain.interactor.UseCase

class DownloadPdfUseCase(
    private val fileDownloader: FileDownloader
) : UseCase<Order, File>() {

    override fun createObservable(params: Order?): Observable<File> {
        // A null order or a null deeplink throws IllegalArgumentException as soon as
        // createObservable is called, not on subscribe.
        requireNotNull(params)
        val orderId = params.id
        val link = requireNotNull(params.deeplink)

        // For order id 15 with isCertificateAnotherName set and no selectedItem, this gives
        // order_15_certificate_all.pdf. Without the flag it gives 15_certificate.pdf.
        val fileName = if (params.isCertificateAnotherName) {
            "order_" + orderId + "_certificate_" + (params.selectedItem?:"all") + ".pdf"
        } else {
            orderId + "_certificate.pdf"
        }

        return Observable.create { emitter ->
            if (Thread.currentThread().name == "main") {
                emitter.onError(IllegalStateException("You shouldn't download files on Main thread!"))
                emitter.onComplete()
            } else {
                fileDownloader.download(link, fileName, { file ->
                    emitter.onNext(file)
                    emitter.onComplete()
                }, {
                    emitter.onError(IllegalStateException("Couldn't download this file"))
                    emitter.onComplete()
                })
            }
        }
    }
}
