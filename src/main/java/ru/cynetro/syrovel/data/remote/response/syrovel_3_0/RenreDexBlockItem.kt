/*
 * Item inside a RenreDexBlock; blockType and code have no defaults, so every construction passes
 * them, and code is a non-null FAQImageCodeResponse.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class RenreDexBlockItem (
    val blockType: RenreDexBlockItemType?,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val buttonText: String? = null,
    val images: List<String>? = null,
    val received: Received? = null,
    val details: List<PrivilegeDetails>? = null,
    // 0 - info
    // 1 - question
    val code: FAQImageCodeResponse
)
