/*
 * ArrayList of AnswerListBean with no added members, used as TrialQuestionBean's inner level.
 */
package com.ixratia.elearning.answer.bean

class TrialQuestionBeanSubList : ArrayList<AnswerListBean>()
