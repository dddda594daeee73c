/*
 * Holds the title of one spinner entry; toString returns it, so adapters that render entries with
 * toString show the title.
 */
package com.application.bmc.prosafe.Activities;

public class SpinnerItemModel {
    private String Title;

    public SpinnerItemModel(String title ) {
        this.Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    @Override
    public String toString() {
        return Title;
    }
}
