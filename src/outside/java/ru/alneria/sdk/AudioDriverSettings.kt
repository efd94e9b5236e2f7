/*
 * Wraps a native settings object by its handle. Getting and setting the volume go straight to
 * private external functions, and finalize calls close to release the object.
 */
package ru.alneria.sdk

public class AudioDriverSettings(handle: Long) :
    NativeObject(handle) {
    override fun finalize() {
        close()
    }


    /**
     * Громкость звукового сигнала.
     */

    public fun getVolume(): Int {
        return _volume()
    }
    private external fun _volume(): Int


    /**
     * Громкость звукового сигнала.
     */
    public fun setVolume(value: Int) {
        _setVolume(value)
    }
    private external fun _setVolume(value: Int)

    internal companion object
}
