/*
 * Location permission states published and persisted by the partner map view model.
 */
package sellers.map

enum class PermissionState {
    DISABLED,
    NOT_GRANTED,
    GRANTED
}
