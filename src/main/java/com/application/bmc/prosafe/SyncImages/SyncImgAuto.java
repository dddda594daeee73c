package com.application.bmc.prosafe.SyncImages;

import android.content.Context;

/** The background service's image sync: the same upload as SyncImg. */
public class SyncImgAuto extends SyncImg {

    public SyncImgAuto(Context context) {
        super(context);
    }
}
