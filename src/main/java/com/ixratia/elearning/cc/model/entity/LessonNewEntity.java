/*
 * Plain holder with getters and setters only. The type code is a string, so compare it with equals
 * rather than as a number.
 */
package com.ixratia.elearning.cc.model.entity;

/**
 * A search hit: its id, name and type ("1" lesson, "2" article, "3" history or combo).
 */
public class LessonNewEntity {

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
