/*
 * A single entry in PrivilegesBlock.contentItems, with optional text, images, a Received value and
 * a list of PrivilegeDetails.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class PrivilegesBlockItem(
    val blockType: PrivilegesBlockItemType?,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val buttonText: String? = null,
    val images: List<String>? = null,
    val received: Received? = null,
    val details: List<PrivilegeDetails>? = null,
    val code: FAQImageCodeResponse
)
