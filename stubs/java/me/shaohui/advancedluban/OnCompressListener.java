// A small stand-in for the AdvancedLuban library (me.shaohui.advancedluban), written from this
// project's callers; only the members they use.
package me.shaohui.advancedluban;

import java.io.File;

/**
 * Hears how one compression went: onStart on the caller's thread, onSuccess or onError on the
 * main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
