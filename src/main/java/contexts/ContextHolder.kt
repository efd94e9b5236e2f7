package contexts

import android.content.Context
import ru.cynetro.syrovel.domain.helpers.FileDownloader
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Downloads files into the app's own files folder of [context] ("downloads"), where they are found
 * again by name. [download] blocks, so it must run off the main thread.
 */
class ContextHolder(private val context: Context) : FileDownloader {

    private val folder: File
        get() = File(context.filesDir, "downloads").apply { mkdirs() }

    override fun download(source: String, target: String, onSuccess: (File) -> Unit, onError: () -> Unit) {
        val file = File(folder, target)
        try {
            URL(source).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            onError()
            return
        }
        onSuccess(file)
    }

    override fun getDownloadedFile(url: String): File? = File(folder, url).takeIf { it.isFile }
}
