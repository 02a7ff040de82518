/*
 * Only passes 0 to the AnswerSheetAdapter constructor; all behaviour is inherited.
 */
package com.ixratia.elearning.exam.adapter;

/**
 * Answer-card cells of the old answer sheet: the answer card of the practice screen, starting at
 * the first question.
 */
public class ExamSheetAdapter extends AnswerSheetAdapter {
    public ExamSheetAdapter() {
        super(0);
    }
}
