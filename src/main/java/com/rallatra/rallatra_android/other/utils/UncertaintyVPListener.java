/*
 * Callback interface that reports a single integer position to its implementer.
 */
package com.rallatra.rallatra_android.other.utils;

public interface UncertaintyVPListener {
    void currentPosition(int p);
}
