/*
 * Event object carrying one read-only Boolean, isRefresh, set when it is constructed.
 */
package com.ixratia.elearning.event

class GetPermissionsEvent(val isRefresh: Boolean) {
}
