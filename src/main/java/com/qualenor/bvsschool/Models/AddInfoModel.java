/*
 * Plain bean that the database maps field by field through its getters and setters, and that
 * FirebaseDatabaseHelper stores under Information/{infoType}/{infoId}.
 */
package com.qualenor.bvsschool.Models;

/**
 * One information entry of a type (General, Teacher, Student or Parent), with its attachment's URL or "No File Selected".
 */
public class AddInfoModel {
    /**
     * Key of the entry in the database and also the Storage folder of its attachment, so it must
     * be set before the entry is added.
     */
    private String infoId;
    private String infoTitle;
    private String infoDesc;
    private String infoType;
    /**
     * Any value other than the no-file text is replaced by the download URL once the upload
     * succeeds.
     */
    private String infoFile;
    private String infoDate;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoDesc() {
        return infoDesc;
    }

    public void setInfoDesc(String infoDesc) {
        this.infoDesc = infoDesc;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoFile() {
        return infoFile;
    }

    public void setInfoFile(String infoFile) {
        this.infoFile = infoFile;
    }

    public String getInfoDate() {
        return infoDate;
    }

    public void setInfoDate(String infoDate) {
        this.infoDate = infoDate;
    }
}
