/*
 * Holds a title and a list of PrivilegesBlock entries; the list defaults to null when it is not
 * passed.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse

class MyPrivilegesResponse(
    val title: String?,
    val items: List<PrivilegesBlock>? = null
) : ModelResponse
