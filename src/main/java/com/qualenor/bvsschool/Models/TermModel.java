package com.qualenor.bvsschool.Models;

/**
 * A term folder of a level.
 */
public class TermModel {
    /**
     * One child of Terms/{level}, as read by getTermsList.
     */
    private String name;

    public String getName() {
        return name;
    }
}
