/*
 * Callback interface with one no-argument method, deleteFile, returning nothing.
 */
package com.ixratia.elearning.dialog.listener;

public interface DeleteFile {
    void deleteFile();
}
