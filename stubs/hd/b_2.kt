// Stand-in: minified name of rxpermissions2's RxPermissions (h = isGranted), handing on to the
// com.tbruyelle.rxpermissions2 stand-in; hd.Permission is its Permission.
package hd

import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions

class b_2(fragment: Fragment) {

    private val permissions = RxPermissions(fragment)

    fun h(permission: String): Boolean = permissions.isGranted(permission)
}

typealias Permission = com.tbruyelle.rxpermissions2.Permission
