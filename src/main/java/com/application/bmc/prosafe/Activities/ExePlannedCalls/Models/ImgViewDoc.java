/*
 * Pairs an image file name with a URI string and a java.io.File, each stored as given by the
 * constructor and replaceable through setters.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

import java.io.File;

public class ImgViewDoc {
    private  String imagefilename;
    private  String img_name_uri;
    private File file;

    public ImgViewDoc(String imagefilename, String img_name_uri, File file){
        this.imagefilename=imagefilename;
        this.img_name_uri=img_name_uri;
        this.file=file;
    }
    /**
     * The accessor is named Img_name_str but returns the imagefilename field, so the constructor's
     * first argument is what this returns.
     */
    public String getImg_name_str() {
        return imagefilename;
    }

    public void setImg_name_str(String imgimagefilename) {
        this.imagefilename = imgimagefilename;
    }

    public String getImg_name_uri() {
        return img_name_uri;
    }

    public void setImg_name_uri(String img_name_uri) {
        this.img_name_uri = img_name_uri;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
