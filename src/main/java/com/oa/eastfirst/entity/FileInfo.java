/*
 * A mutable bean with a getter and setter per field and no checks, so whoever updates a download
 * must keep status, progress and the size texts in step. Only the selected flag serves the list
 * view rather than the download itself.
 */
package com.oa.eastfirst.entity;

/**
 * One row of the download list. Sizes are text such as "12.5MB"; status holds one of the
 * AppConfig.STATUS_* values.
 */
public class FileInfo {
    private String url;
    private String type;
    private String name;
    private String size;
    private String totalSize;
    /**
     * Uses the same text form as size and is rewritten as the download grows; nothing here derives
     * it from progress, or progress from it.
     */
    private String currentSize;
    private String status;
    private String path;
    private String packageName;
    private int progress;
    /**
     * Selection in the list's edit mode; never stored.
     */
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted; matching it against the AppConfig.STATUS_* values is left to
     * callers.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** Percent downloaded, 0 to 100. */
    public int getProgress() {
        return progress;
    }

    /**
     * Stored as given with no clamping, so a caller that works out the percent must keep it within
     * 0 to 100 itself.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
