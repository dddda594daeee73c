package com.application.bmc.prosafe.Activities.ExePlannedCalls.Adapters;

import android.app.Activity;

import com.application.bmc.prosafe.Models.ImgView;

import java.util.List;

/** Photo strip of the new-customer form: the farmer form's ImgViewAdapterDoc over ImgView entries. */
public class ImgViewAdapter extends ImgViewAdapterDoc {

    public ImgViewAdapter(Activity context, List<ImgView> statusList) {
        super(context, statusList);
    }
}
