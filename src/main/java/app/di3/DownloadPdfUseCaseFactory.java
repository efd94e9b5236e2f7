/*
 * Produces a DownloadPdfUseCase from UseCaseModule using a FileDownloader taken from the provider
 * on every get(). provideUseCase performs the module call and the null check, and it may also be
 * called directly with a ready FileDownloader.
 */
package app.di3;

import di.UseCaseModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.syrovel.domain.helpers.FileDownloader;
import ru.cynetro.syrovel.domain.interactor.order.DownloadPdfUseCase;

public final class DownloadPdfUseCaseFactory implements ae.d_2<DownloadPdfUseCase> {
  private final UseCaseModule module;

  /**
   * Stored unresolved, so creating this factory does not create a FileDownloader.
   */
  private final Provider<FileDownloader> fileDownloaderProvider;

  public DownloadPdfUseCaseFactory(UseCaseModule module,
      Provider<FileDownloader> fileDownloaderProvider) {
    this.module = module;
    this.fileDownloaderProvider = fileDownloaderProvider;
  }

  public static DownloadPdfUseCase provideUseCase(UseCaseModule module,
      FileDownloader fileDownloader) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideDownloadPdfUseCase(fileDownloader), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadPdfUseCaseFactory create(UseCaseModule module,
      Provider<FileDownloader> fileDownloaderProvider) {
    return new DownloadPdfUseCaseFactory(module, fileDownloaderProvider);
  }

  @Override
  public DownloadPdfUseCase get() {
    // Resolves the downloader first, then delegates to the static method with the stored module.
    return provideUseCase(module, fileDownloaderProvider.get());
  }
}
