/*
 * Maps an RxPermissions result: granted, rationale allowed, or otherwise disabled.
 */
package app.support

import com.tbruyelle.rxpermissions2.Permission
import sellers.map.PermissionState

fun Permission.toPermissionState(): PermissionState =
    when {
        granted -> PermissionState.GRANTED
        shouldShowRequestPermissionRationale -> PermissionState.NOT_GRANTED
        else -> PermissionState.DISABLED
    }
