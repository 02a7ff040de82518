/*
 * ArrayList of TrialQuestionBeanSubList, so it nests AnswerListBean items two lists deep.
 */
package com.ixratia.elearning.answer.bean

class TrialQuestionBean : ArrayList<TrialQuestionBeanSubList>()
