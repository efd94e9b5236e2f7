/*
 * Binds a PDF viewer screen whose root is a FrameLayout. bind looks up the app bar, back button,
 * error container, PdfRendererView, an included progress layout and the toolbar, in that order,
 * and throws naming the first id it cannot find. The progress include becomes a
 * ProgressLayoutBinding, so its view is reached through progress.getRoot(). No inflate method
 * exists here, so callers must supply an inflated view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.jidogoon.pdfrendererview.PdfRendererView;

import ru.melrano.syrovel.R;

public final class PdfViewerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppBarLayout appBarLayout;

  public final MaterialButton backButton;

  public final FrameLayout errorLayout;

  public final PdfRendererView pdfView;

  /**
   * The included view must be a FrameLayout, because ProgressLayoutBinding.bind casts it to that
   * type.
   */
  public final ProgressLayoutBinding progress;

  public final Toolbar toolbar;

  private PdfViewerBinding(FrameLayout rootView, AppBarLayout appBarLayout,
      MaterialButton backButton, FrameLayout errorLayout,
      PdfRendererView pdfView, ProgressLayoutBinding progress,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.errorLayout = errorLayout;
    this.pdfView = pdfView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PdfViewerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      FrameLayout errorLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PdfRendererView pdfView = (PdfRendererView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The null check inside ProgressLayoutBinding.bind cannot fire here, since progress was
      // checked just above. A progress root that is not a FrameLayout throws a ClassCastException.
      ProgressLayoutBinding binding_progress = ProgressLayoutBinding.bind(progress);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only at this point, so a wrong root type surfaces after all six lookups
      // have succeeded.
      return new PdfViewerBinding((FrameLayout) rootView, appBarLayout, backButton, errorLayout,
          pdfView, binding_progress, toolbar);
    }
    // If the toolbar is missing, for example, id is R.id.toolbar and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
