/*
 * Supplies device and app metadata for DeviceMetaInfo: the installed version name, a display model
 * string and a user agent line. Each property is recomputed on every read from Build, Java system
 * properties, the package manager and the device id stored in Preferences, and nothing is cached.
 * The user agent turns the SDK level into the name of its Build.VERSION_CODES constant by
 * reflection, so that lookup runs on each read.
 */
package app.analytics3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import ru.cynetro.syrovel.data.device.DeviceMetaInfo
import ru.cynetro.syrovel.data.preferences.Preferences

internal class AndroidDeviceMetaInfo(
    private val context: Context,
    private val preferences: Preferences
) : DeviceMetaInfo {

    companion object {

    }


    /** Возвращает версию приложения.
     *
     */
    override val appVersion: String
        get() = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and the property falls back to an empty string rather
            // than throwing.
            timber.log.Timber.e(e)
            ""
        }

    /** Возвращает модель устройства.
     *
     * Название производителя добавляется к модели только тогда,
     * когда это не приведёт к его повтору в строке "производитель модель".
     *
     */
    override val model: String
        get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        val loweredModel = model.toLowerCase()
        val loweredManufacturer = manufacturer.toLowerCase()

        // The prefix check ignores case, so manufacturer "acme" with model "ACME X1" gives "ACME
        // X1". Manufacturer "acme" with model "Z5" gives "acme Z5", which the next line turns into
        // "Acme Z5".
        val result = if (!loweredModel.startsWith(loweredManufacturer)) "$manufacturer $model" else model

        return result.replaceFirstChar { it.uppercase() }
    }

    /** Возвращает строку с информацией для user agent.
     *
     */
    override val userAgentInfo: String
        get() {
        val packageName = context.packageName
        // Takes the last dot-separated segment of the package name, so "com.example.shop" gives
        // "shop".
        val shortAppName = packageName.split(".").last()

        // The version in the user agent is this fixed literal, not the package manager value that
        // appVersion reads.
        val appVersion = "5.9.0".removeSuffix(".f2434d37f")

        val javaVirtualMachineClient = System.getProperty("java.vm.name")
        val virtualMachineVersion = System.getProperty("java.vm.version")
        val osInfo = System.getProperty("os.name")
        val platformVersionName = Build.VERSION.SDK_INT.platformVersionName
        // Only a VM that reports itself as "Dalvik" is labelled Android. Any other VM name gives
        // Unknown, and the enum's name is what appears in the string.
        val platform = if ("Dalvik" == javaVirtualMachineClient) Platform.Android else Platform.Unknown

        val deviceMeta = "$platform ${Build.VERSION.RELEASE}; ${preferences.deviceId} Build/${Build.DISPLAY}"

        // Produces the form "shop/5.9.0 <vm>/<vmVersion> (<os>; <codename>; Android <release>;
        // <deviceId> Build/<display>)".
        val userAgent =
            "$shortAppName/$appVersion $javaVirtualMachineClient/$virtualMachineVersion ($osInfo; $platformVersionName; $deviceMeta)"

        return userAgent
    }

    private val Int.platformVersionName: String
        get() = getPublicStaticFieldNameFromClassByValue(Build.VERSION_CODES::class.java, this)

    private fun getPublicStaticFieldNameFromClassByValue(clazz: Class<*>, value: Int): String {
        // Returns the name of the first public int field whose static value equals the argument,
        // so SDK level 33 gives "TIRAMISU". If no field matches, the number itself is returned,
        // such as "33". When several constants share a value, the result depends on the order that
        // reflection returns the fields in.
        return clazz.fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == value }?.name ?: value.toString()
    }

    private enum class Platform {
        Android, Unknown
    }

}
