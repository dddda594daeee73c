/*
 * Plain holder for one page-timing row: the id of the files row it belongs to, a page number and a
 * time count, filled and read by DatabaseHandler.
 */
package com.application.bmc.prosafe.Activities.PdfViewer.beans;

public class DatabaseModelFileRecord {


    /**
     * Holds the files.id of the parent row. It stays 0 unless it is set, as in the objects that
     * getFileDataByPageNumber builds.
     */
    long realationId;
    int pageNumb, timeCount;

    public long getRealationId() {
        return realationId;
    }

    public void setRealationId(long realationId) {
        this.realationId = realationId;
    }

    public int getPageNumb() {
        return pageNumb;
    }

    public void setPageNumb(int pageNumb) {
        this.pageNumb = pageNumb;
    }

    public int getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

}
