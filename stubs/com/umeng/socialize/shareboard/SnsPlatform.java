// Stand-in for the Umeng share SDK (com.umeng.socialize): one entry of the share board (the app
// reads nothing from it; the picked platform comes as SHARE_MEDIA).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
