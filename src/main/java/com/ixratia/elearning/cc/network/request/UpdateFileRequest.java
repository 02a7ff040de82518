/*
 * Request for the file upload endpoint; it holds one File, and its response maps to
 * UpdateFileResponse.
 */
package com.ixratia.elearning.cc.network.request;

import com.ixratia.elearning.cc.network.okgo.model.IBaseRequest;
import com.ixratia.elearning.cc.network.response.UpdateFileResponse;

import java.io.File;

public class UpdateFileRequest implements IBaseRequest {

    /**
     * It stays null until setFile is called.
     */
    private File file;

    public File getFile() {
        return file;
    }

    @Override
    public Class getResponseClass() {
        return UpdateFileResponse.class;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String getRequestUrl() {
        return "api-base/uploadfile/upload";
    }
}
