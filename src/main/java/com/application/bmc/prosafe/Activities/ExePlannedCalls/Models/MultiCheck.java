/*
 * Mutable bean for one customer row with a selection flag; every string starts as null and is
 * filled only through its setter, so callers must set values before reading them.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

/** A customer of the employee as offered in a group call: code, name, id, address, selection. */
public class MultiCheck {

    private String doccode;
    private String docname;
    private String docId;
    private String docadd;
    /**
     * Defaults to false, so a new instance counts as unselected until setCheckSelection(true) is
     * called.
     */
    private boolean checkSelection;

    public String getDoccode() {
        return doccode;
    }

    public void setDoccode(String doccode) {
        this.doccode = doccode;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocadd(String docadd) {
        this.docadd = docadd;
    }

    public boolean isCheckSelection() {
        return checkSelection;
    }

    public void setCheckSelection(boolean checkSelection) {
        this.checkSelection = checkSelection;
    }
}
