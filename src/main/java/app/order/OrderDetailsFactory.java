/*
 * Builds a new OrderDetailViewModel on every get() call from eight sources held since
 * construction. The order, PDF-download, file-download and preferences values go into the view
 * model's constructor. The error parser, Analytics, AnalyticsTracker and error manager are then
 * set on the finished object through ErrorHandlingInjector.
 */
package app.order;

import ae.d_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.FileDownloader;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;
import if_.a_2;

public final class OrderDetailsFactory implements d_2<OrderDetailViewModel> {
    /**
     * Each of these fields is read only when get() runs, never in the constructor.
     */
    private final a_2<GetOrderUseCase> orderUseCase;
    private final a_2<DownloadPdfUseCase> downloadPdfUseCase;
    private final a_2<FileDownloader> fileDownloader;
    private final a_2<Preferences> preferences;

    private final a_2<ErrorParser> errorParser;
    private final a_2<Analytics> analytics;
    /**
     * Supplies the AnalyticsTracker that get() passes to injectNavigator.
     */
    private final a_2<AnalyticsTracker> resourceProvider;
    private final a_2<ErrorManager> errorManager;

    /**
     * Only stores the eight sources, so nothing is fetched or built until get() is called.
     */
    public OrderDetailsFactory(a_2<GetOrderUseCase> orderUseCase, a_2<DownloadPdfUseCase> downloadPdfUseCase, a_2<FileDownloader> fileDownloader, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
        this.orderUseCase = orderUseCase;
        this.downloadPdfUseCase = downloadPdfUseCase;
        this.fileDownloader = fileDownloader;
        this.preferences = preferences;
        this.errorParser = errorParser;
        this.analytics = analytics;
        this.resourceProvider = resourceProvider;
        this.errorManager = errorManager;
    }

    /**
     * Static entry point with the same argument order as the constructor.
     */
    public static OrderDetailsFactory create(a_2<GetOrderUseCase> orderUseCase, a_2<DownloadPdfUseCase> downloadPdfUseCase, a_2<FileDownloader> fileDownloader, a_2<Preferences> preferences, a_2<ErrorParser> errorParser, a_2<Analytics> analytics, a_2<AnalyticsTracker> resourceProvider, a_2<ErrorManager> errorManager) {
        return new OrderDetailsFactory(orderUseCase, downloadPdfUseCase, fileDownloader, preferences, errorParser, analytics, resourceProvider, errorManager);
    }

    @Override
    public OrderDetailViewModel get() {
        OrderDetailViewModel orderDetailViewModel = new OrderDetailViewModel(this.orderUseCase.get(), this.downloadPdfUseCase.get(), this.downloadPdfUseCase.get(), this.fileDownloader.get(), this.preferences.get());
        // These four members are set after construction, so they are not yet available while the
        // view model's constructor runs.
        ErrorHandlingInjector.injectErrorParser(orderDetailViewModel, this.errorParser.get());
        // The Analytics value is handed to injectRouter, as the method names stand.
        ErrorHandlingInjector.injectRouter(orderDetailViewModel, this.analytics.get());
        ErrorHandlingInjector.injectNavigator(orderDetailViewModel, this.resourceProvider.get());
        ErrorHandlingInjector.injectErrorManager(orderDetailViewModel, this.errorManager.get());
        // The result has all four injected members set.
        return orderDetailViewModel;
    }
}
