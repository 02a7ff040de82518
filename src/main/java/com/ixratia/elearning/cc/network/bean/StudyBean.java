/*
 * Holds one course's study summary as plain strings: time spent, exam, watch and comment counts,
 * registration period, course name, progress and course id. It offers getters and setters only,
 * with no parsing or checks.
 */
package com.ixratia.elearning.cc.network.bean;

public class StudyBean {


	/**
	 * takeTime : 已学1小时25分钟1秒
	 * takeExamsNum : 2
	 * watchNum : 4
	 * commentNum : 5
	 * registerTime : 2017-12-11至2018-12-05
	 * name : 2018年护士执业资格考试实践能力综合模拟练习
	 * schedule : 15%
	 */

	private String takeTime;
	/**
	 * The counts are kept as text, as the sample above shows, so callers must parse them before
	 * any arithmetic and be ready for values that are not numbers.
	 */
	private String takeExamsNum;
	private String watchNum;
	private String commentNum;
	private String registerTime;
	private String name;
	/**
	 * Progress arrives as display text with a percent sign, for example 15%, not as a number.
	 */
	private String schedule;
	private String courseId;

	public String getCommentNum() {
		return commentNum;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getName() {
		return name;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getSchedule() {
		return schedule;
	}

	public String getTakeExamsNum() {
		return takeExamsNum;
	}

	public String getTakeTime() {
		return takeTime;
	}

	public String getWatchNum() {
		return watchNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public void setTakeExamsNum(String takeExamsNum) {
		this.takeExamsNum = takeExamsNum;
	}

	public void setTakeTime(String takeTime) {
		this.takeTime = takeTime;
	}

	public void setWatchNum(String watchNum) {
		this.watchNum = watchNum;
	}
}
