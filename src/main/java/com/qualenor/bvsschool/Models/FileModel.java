package com.qualenor.bvsschool.Models;

/**
 * One post of a level, subject and term: its type (text, youtube, jpg, pdf or mp4) and its file, a link or a stored file's URL.
 */
public class FileModel {
    private String title;
    private String level;
    private String type;
    private String des;
    /**
     * The key under Files/{level}/{subject}/{term}; saving, renaming and deleting all go by it.
     */
    private String id;
    /**
     * For text posts this is the string "null", not a Java null.
     */
    private String file;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
