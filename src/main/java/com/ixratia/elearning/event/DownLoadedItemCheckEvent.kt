/*
 * Carries a downloaded item's ID and whether its download has finished.
 */
package com.ixratia.elearning.event

data class DownLoadedItemCheckEvent(var isFinish: Boolean, var mID: String)
