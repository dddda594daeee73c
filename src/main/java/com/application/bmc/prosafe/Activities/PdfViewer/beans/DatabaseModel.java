/*
 * Holds one PDF file row (id, file name, path and page count) through plain getters and setters
 * that do no checks.
 */
package com.application.bmc.prosafe.Activities.PdfViewer.beans;

/** One files row: a PDF whose reading time is recorded, with its page count. */
public class DatabaseModel {

    private long fileId;
    private String fileName;
    private String filePath;
    /**
     * The page count as a number; the PdfEdetail record that PdffullscreenActivity stores keeps
     * the same value as a string.
     */
    private int npagesCount;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getNpagesCount() {
        return npagesCount;
    }

    public void setNpagesCount(int npagesCount) {
        this.npagesCount = npagesCount;
    }
}
