/*
 * Describes a PDF file together with its selection state, with the same file details as the plain
 * PDF record plus a status, a file size, a checked flag and a position. Instances can be built
 * empty or from ten values; either way isChecked starts as the string "false" because its field
 * initializer runs before any constructor body.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class PdfFilesModel {
    String Id;
    String FileName;
    String Description;
    String ServerFilePath;
    String LocalFilePath;
    String NumOfPages;
    String StartDate;
    String EndDate;
    String Status;
    String filesize;
    /**
     * The checked state is the text "false" or whatever a caller sets, not a boolean, so tests
     * must compare strings, for example "true".equals(getIsChecked()).
     */
    String isChecked = "false";
    /**
     * Position is set only through its setter; neither constructor assigns it, so it is null until
     * then.
     */
    String pdfPosition;


    /**
     * Leaves every field null except isChecked, which its initializer has already set to "false".
     */
    public PdfFilesModel() {

    }

    /**
     * Takes ten values in field order from Id to filesize; isChecked and pdfPosition are not
     * parameters.
     */
    public PdfFilesModel(String Id, String FileName, String Description, String ServerFilePath, String LocalFilePath, String NumOfPages, String StartDate, String EndDate,
                         String Status, String filesize) {
        this.Id = Id;
        this.FileName = FileName;
        this.Description = Description;
        this.ServerFilePath = ServerFilePath;
        this.LocalFilePath = LocalFilePath;
        this.NumOfPages = NumOfPages;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.Status = Status;
        this.filesize = filesize;
    }

    public String getPdfPosition() {
        return pdfPosition;
    }

    public void setPdfPosition(String pdfPosition) {
        this.pdfPosition = pdfPosition;
    }

    /**
     * The size is held as text in whatever unit the caller supplied.
     */
    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getServerFilePath() {
        return ServerFilePath;
    }

    public void setServerFilePath(String serverFilePath) {
        ServerFilePath = serverFilePath;
    }

    public String getLocalFilePath() {
        return LocalFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        LocalFilePath = localFilePath;
    }

    public String getNumOfPages() {
        return NumOfPages;
    }

    public void setNumOfPages(String numOfPages) {
        NumOfPages = numOfPages;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }


}
