package com.application.bmc.prosafe.Models;

import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.ImgViewDoc;

/** A photo tile of the new-customer form: its file name ("+" for the add tile) and its path. */
public class ImgView extends ImgViewDoc {

    public ImgView(String imagefilename, String img_name_uri) {
        super(imagefilename, img_name_uri, null);
    }
}
