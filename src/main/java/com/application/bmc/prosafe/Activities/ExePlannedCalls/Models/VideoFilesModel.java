/*
 * Describes a video file: identifier, name, description, server and local paths, duration, start
 * and end dates, status, and a checked flag. The only constructor takes the first nine in order,
 * while isChecked always starts as the string "false" from its initializer and changes only
 * through its setter.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class VideoFilesModel {
    String Id;
    String FileName;
    String Description;
    String ServerFilePath;
    String LocalFilePath;
    /**
     * Duration is stored as text with no unit or format enforced here.
     */
    String Duration;
    String StartDate;
    String EndDate;
    String Status;
    /**
     * A string flag, not a boolean; callers must compare its text to read the checked state.
     */
    String isChecked = "false";

    /**
     * Arguments map in order onto the nine fields from Id to Status; there is no no-argument
     * constructor, so every instance must be given all of them.
     */
    public VideoFilesModel(String Id, String FileName, String Description, String ServerFilePath, String LocalFilePath, String Duration, String StartDate, String EndDate,
                           String Status) {
        this.Id = Id;
        this.FileName = FileName;
        this.Description = Description;
        this.ServerFilePath = ServerFilePath;
        this.LocalFilePath = LocalFilePath;
        this.Duration = Duration;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.Status = Status;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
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

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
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
}
