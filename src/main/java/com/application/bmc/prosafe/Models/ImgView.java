package com.application.bmc.prosafe.Models;

/** A photo tile of the new-customer form: its file name ("+" for the add tile) and its path. */
public class ImgView {
    private String imagefilename;
    private String img_name_uri;

    public ImgView(String imagefilename, String img_name_uri) {
        this.imagefilename = imagefilename;
        this.img_name_uri = img_name_uri;
    }

    public String getImg_name_str() {
        return imagefilename;
    }

    public String getImg_name_uri() {
        return img_name_uri;
    }
}
