package com.qualenor.bvsschool.Models;

/**
 * The signed-in user: uid, type ("Student", "Admin" or another role such as "Teacher") and subject.
 */
public class User {
    /**
     * The name typed at sign-in, taken as is, so two users who type the same name share a uid.
     */
    private String uid;
    private String type;
    /**
     * The start screen saves "" here when no subject is selected.
     */
    private String subject;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
