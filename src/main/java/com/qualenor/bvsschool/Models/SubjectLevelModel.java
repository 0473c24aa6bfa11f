package com.qualenor.bvsschool.Models;

/**
 * The level and subject that the subject list hands to the term folders as JSON.
 */
public class SubjectLevelModel {
    /**
     * Gson reads and writes these fields directly, so the JSON does not depend on the getters.
     */
    private String level;
    private String subject;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
