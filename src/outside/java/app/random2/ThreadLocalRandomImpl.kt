/*
 * Supplies the java.util.Random held by RandomStorage to AbstractRandom's delegating methods.
 */
package app.random2

internal class ThreadLocalRandomImpl : AbstractRandom() {
    private val implStorage = RandomStorage()

    override fun getRandom(): java.util.Random = implStorage.get()
}
