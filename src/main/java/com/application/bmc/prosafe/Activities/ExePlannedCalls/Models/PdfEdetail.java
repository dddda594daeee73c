/*
 * Mutable bean describing one PDF by id, name, path and page count; every field starts null and
 * each setter stores its value without validation or conversion.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

/** A PDF shown during a call (table EdetailPdfFiles): id, name, path and page count. */
public class PdfEdetail {

    private String fileId;
    private String fileName;
    private String filePath;
    /**
     * The page count is kept as text, so callers needing a number must parse it and handle null or
     * non-numeric values.
     */
    private String npagesCount;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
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

    public String getNpagesCount() {
        return npagesCount;
    }

    public void setNpagesCount(String npagesCount) {
        this.npagesCount = npagesCount;
    }
}
