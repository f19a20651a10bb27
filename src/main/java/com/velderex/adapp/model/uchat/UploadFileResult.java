package com.velderex.adapp.model.uchat;

/**
 * The answer of api/common/upload: where the file now lives.
 */
public class UploadFileResult {
    public String url;

    public String getUrl() {
        return url;
    }
}
