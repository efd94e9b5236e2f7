/*
 * One element of MyPrivilegesResponse.items, which groups PrivilegesBlockItem entries under
 * optional heading and button text.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

class PrivilegesBlock(
    val blockType: PrivilegesBlockType? = null,
    val title: String?,
    val description: String? = null,
    val buttonText: String? = null,
    val buttonLink: String? = null,
    val contentItems: List<PrivilegesBlockItem>? = null
)
