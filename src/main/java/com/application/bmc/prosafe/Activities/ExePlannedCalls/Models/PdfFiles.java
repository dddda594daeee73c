/*
 * Describes a PDF file: identifier, name, description, server and local paths, page count, and
 * start and end dates. The only constructor takes all eight values, so every instance starts fully
 * populated from the caller's arguments and can be changed afterwards through setters. Page count
 * and dates are strings, stored without format checks.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class PdfFiles {

    String Id;
    String FileName;
    String Description;
    String ServerFilePath;
    String LocalFilePath;
    String NumOfPages;
    String StartDate;
    String EndDate;

    /**
     * Arguments map one-to-one, in order, onto the fields; the first parameter is spelled ID while
     * the field is Id.
     */
    public PdfFiles(String ID,String FileName, String Description,String ServerFilePath,String LocalFilePath, String NumOfPages,String StartDate,
                    String EndDate) {
        this.Id = ID;
        this.FileName = FileName;
        this.Description = Description;
        this.ServerFilePath = ServerFilePath;
        this.LocalFilePath = LocalFilePath;
        this.NumOfPages = NumOfPages;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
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

    /**
     * The page count is returned as text; callers needing a number must parse it and handle a null
     * or non-numeric value themselves.
     */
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
}
