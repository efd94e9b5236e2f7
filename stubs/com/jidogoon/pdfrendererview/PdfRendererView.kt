// Stand-in: PdfRendererView (com.jidogoon:pdfrendererview, served by no registry), written from its
// only caller (PdfViewFragment): h = initWithUrl, b_2 = StatusListener (a = loading started,
// d = loaded, onError). Downloads the file and shows its pages, rendered by android's PdfRenderer.
package com.jidogoon.pdfrendererview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.net.URL

class PdfRendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Only start (a), success (d) and errors ever reach this listener; the library's status
     * callback also reports download progress and page changes, which this stub never sends.
     */
    interface b_2 {
        fun a()
        fun d()
        fun onError(error: Throwable)
    }

    private var statusListener: b_2? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pages = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setStatusListener(listener: b_2) {
        statusListener = listener
    }

    /** Downloads url into the cache folder off the main thread, then shows its pages. */
    fun h(url: String) {
        statusListener?.a()
        Thread {
            try {
                val file = File(context.cacheDir, "pdf_" + url.hashCode() + ".pdf")
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                mainHandler.post { show(file) }
            } catch (e: Exception) {
                mainHandler.post { statusListener?.onError(e) }
            }
        }.start()
    }

    private fun show(file: File) {
        try {
            val renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            pages.adapter = PageAdapter(renderer)
            statusListener?.d()
        } catch (e: Exception) {
            statusListener?.onError(e)
        }
    }

    private inner class PageAdapter(private val renderer: PdfRenderer) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = renderer.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                adjustViewBounds = true
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            renderer.openPage(position).use { page ->
                val width = pages.width.takeIf { it > 0 } ?: page.width
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
