package contexts

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.URL
import ru.cynetro.syrovel.domain.helpers.FileDownloader

/**
 * Downloads files into the app's files directory, on the calling thread (DownloadPdfUseCase calls
 * it off the main thread). A file is found again by the name it was saved under.
 */
class ContextHolder(private val context: Context) : FileDownloader {

    override fun download(source: String, target: String, onSuccess: (File) -> Unit, onError: () -> Unit) {
        val file = File(context.filesDir, target)
        try {
            URL(source).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            onError()
            return
        }
        onSuccess(file)
    }

    override fun getDownloadedFile(url: String): File? = File(context.filesDir, url).takeIf { it.exists() }
}
