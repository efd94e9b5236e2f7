/*
 * Three outcomes: DISABLED persists a map block, GRANTED clears it, NOT_GRANTED leaves it.
 */
package partnermap

enum class PermissionState {
    DISABLED, NOT_GRANTED, GRANTED
}
