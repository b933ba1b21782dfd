package com.xys.works.bean;

/**
 * The update check's answer: the newest version the backend offers and where to download it.
 */
public class Apk {

    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String description;
}
