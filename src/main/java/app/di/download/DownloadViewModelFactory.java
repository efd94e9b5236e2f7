/*
 * Assembles a ThanksViewModel each time get() is called. The PDF download use case, the file
 * downloader and the preferences go to its constructor in that order. The four shared
 * error-handling members are then assigned through ErrorHandlingInjector. The constructor and
 * create() store the seven fields untouched, and get() alone reads them, so each view model
 * receives whatever those fields return at that time.
 */
package app.di.download;

import ae.d_2;

import app.analytics3.ErrorHandlingInjector;

import if_.a_2;

import ru.cynetro.syrovel.data.preferences.Preferences;
import ru.cynetro.syrovel.data.remote.error.ErrorParser;
import ru.cynetro.syrovel.domain.errorManager.ErrorManager;
import ru.cynetro.syrovel.domain.helpers.FileDownloader;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsTracker;

public final class DownloadViewModelFactory implements d_2<ThanksViewModel> {

  private final a_2<DownloadPdfUseCase> downloadPdfUseCaseProvider;
  private final a_2<FileDownloader> fileDownloaderProvider;
  private final a_2<Preferences> preferencesProvider;
  private final a_2<ErrorParser> errorParserProvider;
  private final a_2<Analytics> analyticsProvider;
  private final a_2<AnalyticsTracker> appStateProvider;
  private final a_2<ErrorManager> errorManagerProvider;

  /**
   * create() takes the parameters in this same order and forwards all seven by position. Adding a
   * dependency means changing both signatures and the forwarding call together.
   */
  public DownloadViewModelFactory(
      a_2<DownloadPdfUseCase> downloadPdfUseCaseProvider,
      a_2<FileDownloader> fileDownloaderProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    this.downloadPdfUseCaseProvider = downloadPdfUseCaseProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorParserProvider = errorParserProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateProvider = appStateProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static DownloadViewModelFactory create(
      a_2<DownloadPdfUseCase> downloadPdfUseCaseProvider,
      a_2<FileDownloader> fileDownloaderProvider,
      a_2<Preferences> preferencesProvider,
      a_2<ErrorParser> errorParserProvider,
      a_2<Analytics> analyticsProvider,
      a_2<AnalyticsTracker> appStateProvider,
      a_2<ErrorManager> errorManagerProvider) {
    return new DownloadViewModelFactory(downloadPdfUseCaseProvider, fileDownloaderProvider, preferencesProvider, errorParserProvider, analyticsProvider, appStateProvider, errorManagerProvider);
  }

  @Override
  public ThanksViewModel get() {
    // The arguments are passed by position in the order the ThanksViewModel constructor takes
    // them. The error-handling members below are assigned after the object exists, because
    // injection needs a built instance.
    ThanksViewModel instance = new ThanksViewModel(downloadPdfUseCaseProvider.get(), fileDownloaderProvider.get(), preferencesProvider.get());
    ErrorHandlingInjector.injectErrorParser(instance, errorParserProvider.get());
    ErrorHandlingInjector.injectRouter(instance, analyticsProvider.get());
    ErrorHandlingInjector.injectNavigator(instance, appStateProvider.get());
    ErrorHandlingInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}
