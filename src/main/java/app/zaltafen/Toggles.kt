/*
 * Pairs two boolean feature switches, which ConfigModel holds through its nullable toggles field.
 */
package app.zaltafen

internal data class Toggles(
    val zaltaFenWebViewEnabled: Boolean,
    val sberIDOIDC2AppEnabled: Boolean
)
