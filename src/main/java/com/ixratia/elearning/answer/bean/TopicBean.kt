/*
 * Named ArrayList of TopicBeanItem that adds no members of its own.
 */
package com.ixratia.elearning.answer.bean

class TopicBean : ArrayList<TopicBeanItem>()
