/*
 * Carries one exam entry as public fields read and written directly, with no accessors or logic;
 * hispersoncnt is typed Object and isChecked defaults to false.
 */
package com.ixratia.elearning.exam.bean;

import java.io.Serializable;

public class ExamsBean implements Serializable {

    public String courselist;
    public String createtime;
    public String examdesc;
    public String examname;
    public Object hispersoncnt;
    public int id;
    public String modifytime;
    public String name;
    public int subjectid;
    public String subjectname;
    public boolean isChecked;
}
