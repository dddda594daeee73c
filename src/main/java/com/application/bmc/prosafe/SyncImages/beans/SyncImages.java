package com.application.bmc.prosafe.SyncImages.beans;

/** One DocImages row: a photo taken on the device and whether it has been sent. */
public class SyncImages {

    private String empid;
    private String imgPath;
    private String isSend;
    private String isNew;

    public SyncImages(String empid, String imgPath, String isSend, String isNew) {
        this.empid = empid;
        this.imgPath = imgPath;
        this.isSend = isSend;
        this.isNew = isNew;
    }

    public String getEmpid() {
        return empid;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getIsSend() {
        return isSend;
    }
}
