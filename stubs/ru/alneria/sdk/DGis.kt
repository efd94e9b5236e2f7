// Stand-in: entry point of the bundled map SDK (ru.alneria.sdk; its native core is not in the tree):
// DGis.initialize/context, the SDK Context and its LogLevel/LogOptions, with only the members the app calls.
package ru.alneria.sdk

/** Severity levels of the SDK log, most verbose first. */
enum class LogLevel { VERBOSE, INFO, WARNING, ERROR, FATAL, OFF }

/** systemLevel: what goes to the platform log; customLevel: what goes to a custom sink. */
data class LogOptions(
    val systemLevel: LogLevel = LogLevel.WARNING,
    val customLevel: LogLevel = LogLevel.WARNING
)

/** The SDK's context: made once by DGis.initialize and handed to the SDK's managers. */
class Context internal constructor(
    val appContext: android.content.Context,
    val logOptions: LogOptions
)

object DGis {

    private var sdkContext: Context? = null

    /** Sets the SDK up once; later calls return the context made by the first one. */
    @JvmStatic
    fun initialize(appContext: android.content.Context, logOptions: LogOptions = LogOptions()): Context =
        sdkContext ?: Context(appContext.applicationContext ?: appContext, logOptions).also { sdkContext = it }

    /** The context made by initialize; throws when the SDK was not set up. */
    @JvmStatic
    fun context(): Context = checkNotNull(sdkContext) { "DGis.initialize was not called" }
}
