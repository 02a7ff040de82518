/*
 * Mutable holder for a nullable file, a success flag and a progress count.
 */
package com.ixratia.elearning.study.bean

import java.io.File

class FileVo {
    var file: File? = null
    var isSuccess = false
    var progress = 0
}
