/*
 * Native-backed holder of the permission to collect traffic-condition data. The getter and setter
 * forward to private external functions, and finalize calls close.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.NativeObject

public class TrafficCollector(handle: Long) :
    NativeObject(handle) {
    override fun finalize() {
        close()
    }


    /**
     * Passes handle 0L to the primary constructor, then calls native _constructor with the
     * context, so native setup runs after the NativeObject base is built.
     */
    public constructor(context: ru.alneria.sdk.Context) : this(0L) {
        this._constructor(context)
    }
    private external fun _constructor(context: ru.alneria.sdk.Context)


    /**
     * Разрешение на сбор данных об условиях проезда.
     */

    public fun getTrafficCollectingAllowed(): Boolean {
        return _trafficCollectingAllowed()
    }
    private external fun _trafficCollectingAllowed(): Boolean


    /**
     * Разрешение на сбор данных об условиях проезда.
     */
    public fun setTrafficCollectingAllowed(value: Boolean) {
        _setTrafficCollectingAllowed(value)
    }
    private external fun _setTrafficCollectingAllowed(value: Boolean)

    internal companion object
}
