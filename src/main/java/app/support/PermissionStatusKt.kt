package app.support

import permissions.Permission
import sellers.map.PermissionState

/**
 * granted is checked first, so it wins if both flags are set; with neither set the result is
 * DISABLED.
 */
fun Permission.toPermissionState(): PermissionState =
    when {
        granted -> PermissionState.GRANTED
        notGranted -> PermissionState.NOT_GRANTED
        else -> PermissionState.DISABLED
    }
