package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.ConfirmBlock

/**
 * The titles and etcs may be null, but description, etc, both limits, both item lists and
 * confirmBlock are declared non-null.
 */
data class PrivilegesListChangesResponse(
    val title: String?,
    val selectTitle: String?,
    val description: String,
    val etc: String,
    val etcs: List<String>?,
    val totalLimit: Int,
    val categoryLimit: Int,
    val singleItems: List<PrivilegesItemResp>,
    val multipleItems: List<PrivilegesItemResp>,
    val confirmBlock: ConfirmBlock
) : ModelResponse
