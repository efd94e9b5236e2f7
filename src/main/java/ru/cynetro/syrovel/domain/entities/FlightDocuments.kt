/*
 * Models a list of documents, each with optional plain text, optional header-and-text pages, an
 * optional file string and a provider id, all Serializable as one tree.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class FlightDocuments(
    val documents: List<Document>
) : Serializable {

    data class Document(
        val documentAbbreviation: String,
        val name: String,
        val text: String?,
        val pages: List<Page>?,
        val file: String?,
        val providerId: Int?
    ) : Serializable {

        data class Page(
            val header: String,
            val text: String
        ) : Serializable
    }

    companion object {
        /**
         * Shared instance with no documents, usable as a non-null default.
         */
        val EMPTY = FlightDocuments(emptyList())
    }
}
