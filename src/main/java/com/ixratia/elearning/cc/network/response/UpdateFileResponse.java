/*
 * Holds the single url of an upload answer. It has a setter, so it can also be built by hand.
 */
package com.ixratia.elearning.cc.network.response;

/**
 * Answer of the file upload: the address of the stored file.
 */
public class UpdateFileResponse {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
