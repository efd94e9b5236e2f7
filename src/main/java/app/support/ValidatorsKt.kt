/*
 * Checks dates, emails and phones, normalizes phone and URL text, and matches the
 * signing-certificate hashes of a package against a fixed list. Birth dates must fall between 150
 * and 5 years before now. Phone helpers chain: digitsOnly removes non-digits, and normalizePhone
 * turns a leading 8 into 7.
 */
package app.support

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

fun getMaxBirthDate(): Date {
    val calendar = Calendar.getInstance()
    // Despite its name, this returns the earliest accepted date, 150 years back.
    calendar.add(Calendar.YEAR, -150)
    return calendar.time
}

fun getMinBirthDate(): Date {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.YEAR, -5)
    return calendar.time
}

fun isValidBirthDate(date: Date?): Boolean {
    // Both bounds are exclusive and are computed again from the current time on each call.
    return date != null &&
            date.before(getMinBirthDate()) && date.after(getMaxBirthDate())
}

fun CharSequence.isValidEmail(): Boolean {
    // Requires a single '@', no whitespace, and a final dot segment of 2 or 3 characters.
    return !isBlank() && this
        .toString()
        .matches("^[^\\s@]+@[^\\s@]+\\.[^\\s@]{2,3}$"
            .toRegex())
}

fun CharSequence.isValidPhoneLength(): Boolean {
    return length == 11
}

fun String.stripPhonePrefix(): String {
    // Drops the first two characters, not one: "79991234567" becomes "991234567".
    return if (!this.isNullOrEmpty() && (this[0] == '8' || this[0] == '7')) this.substring(2)
    else this
}

@Suppress("DEPRECATION")
fun Activity.hasValidSignature(pckgName: String): Boolean {
    // Entries end in "\n" because Base64 DEFAULT encoding appends a newline, which sha1Base64
    // output keeps.
    val validSign = listOf("OJGKRT0HGZNU+LGa8F7GViztV4g=\n", "XSJCdNk3fDXad3rZNMZcjMpueiA=\n")
    try {
        val packageInfo =
            packageManager.let { packageManager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo =
                        packageManager.getPackageInfo(pckgName, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo = packageInfo.signingInfo
                    // Multiple signers are read from the current signers. A single signer is read
                    // from its full certificate history, so an older certificate in that history
                    // still matches.
                    if (signingInfo.hasMultipleSigners()) {
                        signingInfo?.apkContentsSigners?.map { it.sha1Base64() }
                    } else {
                        signingInfo?.signingCertificateHistory?.map { it.sha1Base64() }
                    }
                } else {
                    packageManager.getPackageInfo(pckgName, PackageManager.GET_SIGNATURES)?.signatures?.map { it.sha1Base64() }
                }
            }
        // The check passes if any listed hash is found. A package that is not found returns false.
        return validSign.any { packageInfo!!.contains(it) }
    } catch (e : PackageManager.NameNotFoundException) {
    }
    return false
}

fun String.digitsOnly(): String {
    return this.replace(Regex("\\D"), "")
}

fun String.normalizePhone(): String {
    return if (this.isNotEmpty() && this[0] == '8') "7" + this.substring(1) else this
}

private fun Signature.sha1Base64(): String {
    val md = MessageDigest.getInstance("SHA")
    md.update(this.toByteArray())
    return android.util.Base64.encodeToString(md.digest(), android.util.Base64.DEFAULT)
}

fun String.normalizeUrl(): String {
    return if (this.isNotEmpty()) {
        var newUrl = this.replace("https://www.", "").replace("https://", "")
        if (newUrl.last() == '/') newUrl = newUrl.dropLast(1)
        newUrl
    } else this
}
