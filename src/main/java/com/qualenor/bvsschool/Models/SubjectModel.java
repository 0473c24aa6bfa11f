package com.qualenor.bvsschool.Models;

/**
 * A subject taught at a level.
 */
public class SubjectModel {
    /**
     * name becomes the user's subject when chosen on the start screen.
     */
    private String name;
    private String level;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }
}
