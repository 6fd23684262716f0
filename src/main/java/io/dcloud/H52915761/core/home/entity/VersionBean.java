package io.dcloud.H52915761.core.home.entity;

/** The latest app version. version is a number as text, compared with the installed one. */
public class VersionBean {
    private String version;
    private String updatePath;
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
