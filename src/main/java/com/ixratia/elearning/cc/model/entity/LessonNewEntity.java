package com.ixratia.elearning.cc.model.entity;

/**
 * A search hit: its name and type ("3" a combo).
 */
public class LessonNewEntity {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
