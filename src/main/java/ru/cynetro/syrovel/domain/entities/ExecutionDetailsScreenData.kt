/*
 * Groups a header, an edit flag, button text and list items; as a plain class, instances compare
 * by reference.
 */
package ru.cynetro.syrovel.domain.entities

class ExecutionDetailsScreenData(
    val screenHeader: String,
    val canEdit: Boolean,
    val buttonText: String,
    val screenListItems: List<RenreDexItem>
)
