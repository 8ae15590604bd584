package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.weight.ProgressImageView;

import java.io.Serializable;

/**
 * One picture the patient adds to a symptom description, on its way to the server: the local
 * file, its compressed copy, the address the server gave, the upload state ("0" uploading, "1"
 * uploaded, "2" failed), its progress and the view that shows it.
 */
public class UploadFiles implements Serializable {

    private String path;
    private String lubanPath;
    private String remotePath;
    private String status;
    private int progress;
    private transient ProgressImageView progressImageView;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLubanPath() {
        return lubanPath;
    }

    public void setLubanPath(String lubanPath) {
        this.lubanPath = lubanPath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public ProgressImageView getProgressImageView() {
        return progressImageView;
    }

    public void setProgressImageView(ProgressImageView progressImageView) {
        this.progressImageView = progressImageView;
    }
}
