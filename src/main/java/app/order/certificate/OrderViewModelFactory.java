/*
 * Produces an OrderDetailViewModel from eight stored providers. The constructor and create only
 * keep the providers. get() resolves the order use case, the PDF download use case, the file
 * downloader and preferences for the constructor. It then passes the error parser, Analytics,
 * AnalyticsTracker and ErrorManager through ErrorHandlingInjector. Every get() call resolves all
 * eight providers again and returns a new view model.
 */
package app.order.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.FileDownloader;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;
import ru.cynetro.syrovel.domain.interactor.order.GetOrderUseCase;

import app.analytics3.ErrorHandlingInjector;
import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class OrderViewModelFactory implements ae.d_2<OrderDetailViewModel> {
  private final Provider<GetOrderUseCase> getOrderUseCaseProvider;

  private final Provider<DownloadPdfUseCase> downloadPdfUseCaseProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ErrorParser> errorParserProvider;

  /**
   * Its Analytics value is what injectRouter receives in get().
   */
  private final Provider<Analytics> resourceProvider;

  /**
   * Its AnalyticsTracker value is what injectNavigator receives in get().
   */
  private final Provider<AnalyticsTracker> errorHandlerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public OrderViewModelFactory(Provider<GetOrderUseCase> getOrderUseCaseProvider,
      Provider<DownloadPdfUseCase> downloadPdfUseCaseProvider,
      Provider<FileDownloader> fileDownloaderProvider, Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> resourceProvider,
      Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.getOrderUseCaseProvider = getOrderUseCaseProvider;
    this.downloadPdfUseCaseProvider = downloadPdfUseCaseProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged; none of the providers is called yet.
   */
  public static OrderViewModelFactory create(Provider<GetOrderUseCase> getOrderUseCaseProvider,
      Provider<DownloadPdfUseCase> downloadPdfUseCaseProvider,
      Provider<FileDownloader> fileDownloaderProvider, Provider<Preferences> preferencesProvider,
      Provider<ErrorParser> errorParserProvider, Provider<Analytics> resourceProvider,
      Provider<AnalyticsTracker> errorHandlerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OrderViewModelFactory(getOrderUseCaseProvider, downloadPdfUseCaseProvider, fileDownloaderProvider, preferencesProvider, errorParserProvider, resourceProvider, errorHandlerProvider, errorManagerProvider);
  }

  @Override
  public OrderDetailViewModel get() {
    // The argument order has to follow OrderDetailViewModel's parameter list: order use case, PDF
    // use case, downloader, preferences.
    OrderDetailViewModel instance = new OrderDetailViewModel(getOrderUseCaseProvider.get(), downloadPdfUseCaseProvider.get(), fileDownloaderProvider.get(), preferencesProvider.get());
    // These four values are set only after construction, so the view model's constructor cannot
    // rely on them; a provider that throws stops get() before any instance is returned.
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, resourceProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, errorHandlerProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
