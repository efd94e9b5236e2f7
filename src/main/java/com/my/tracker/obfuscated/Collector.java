/*
 * Declares no methods; the providers and the hub shown here implement it.
 */
package com.my.tracker.obfuscated;

public interface Collector {
}
