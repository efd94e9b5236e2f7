package ru.cynetro.syrovel.data.converter.flight.documents

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.data.converter.asApiMandatory
import ru.cynetro.syrovel.data.remote.dto.flight.document.DocumentDto
import ru.cynetro.syrovel.domain.entities.FlightDocuments.Document
import ru.cynetro.syrovel.domain.entities.FlightDocuments.Document.Page

/**
 * The map key becomes documentAbbreviation. The document name, and each page's header and text, are required
 * through asApiMandatory with the descriptor.
 */
object FlightDocumentConverter : MapConverter<DocumentDto, Document>({ descriptor, k, v ->
  Document(
    documentAbbreviation = k,
    name = v.name.asApiMandatory("name", descriptor),
    text = v.text,
    pages = v.pages?.map {
      // A null pages list stays null rather than becoming empty.
      Page(
        header = it.header.asApiMandatory("header", descriptor),
        text = it.text.asApiMandatory("text", descriptor)
      )
    },
    file = v.file,
    providerId = v.providerId
  )
})
