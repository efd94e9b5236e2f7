/*
 * Response model for a privileges block with a title, optional image, items and button text.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

data class PrivilegesSpecialResponse(
    val title: String,
    val imageUrl: String?,
    val items: List<Item>,
    val buttonText: String
) : ModelResponse
