/*
 * Event object holding one chapterId string; it is declared var, so it can be reassigned after
 * construction.
 */
package com.ixratia.elearning.event

class RefreshExamNumEvent(var chapterId: String) {
}
