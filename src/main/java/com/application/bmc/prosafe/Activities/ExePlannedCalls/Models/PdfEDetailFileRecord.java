/*
 * Holds one page entry for a PDF: a page number, a time value and an identifier, all stored as
 * strings.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class PdfEDetailFileRecord {
    String pagenumber;
    String timeduration;
    String pdfid;

    /**
     * The RealationId accessors read and write the pdfid field, not a field named after them.
     */
    public String getRealationId() {
        return pdfid;
    }

    public void setRealationId(String pageid) {
        this.pdfid = pageid;
    }

    public String getPageNumb() {
        return pagenumber;
    }

    public void setPageNumb(String pagenumb) {
        this.pagenumber = pagenumb;
    }

    /**
     * The TimeCount accessors map to the timeduration field; the value is text, so any arithmetic
     * needs parsing first.
     */
    public String getTimeCount() {
        return timeduration;
    }

    public void setTimeCount(String countsec) {
        this.timeduration = countsec;
    }
}
