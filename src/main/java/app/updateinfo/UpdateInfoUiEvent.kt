/*
 * Sealed root type for the events that the update-info list's relay carries.
 */
package app.updateinfo

sealed class UpdateInfoUiEvent
