// Stand-in for the Umeng share SDK (com.umeng.socialize): a WeChat mini program page to share.
package com.umeng.socialize.media;

public class UMMin {
    private final String webUrl;
    private String title;
    private String description;
    private String path;
    private String userName;
    private UMImage thumb;

    /** webUrl is the page older WeChat versions open instead of the mini program. */
    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Page path inside the mini program. */
    public void setPath(String path) {
        this.path = path;
    }

    /** Original id of the mini program. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UMMin{" + userName + path + ", " + title + ", " + description + ", " + webUrl + ", " + thumb + "}";
    }
}
