/*
 * Contract for downloading source to target; both callbacks default to no-ops, and
 * getDownloadedFile looks files up by url.
 */
package ru.cynetro.syrovel.domain.helpers

import java.io.File

interface FileDownloader {

    fun download(
        source: String,
        target: String,
        onSuccess: (File) -> Unit = {},
        onError: () -> Unit = {}
    )

    /**
     * Return downloaded file by url
     */
    fun getDownloadedFile(url: String) : File?

}
