/*
 * Holds one site or app entry for lists: display name, target link and logo, plus app-style
 * details such as size, time, download count, package, banner, detail text and an int install
 * status. Extra UI state rides along with these: a selection flag, a home-page-icon flag, an id,
 * and an image held either as a Bitmap or as an int imageRes. Every member is a plain field with a
 * getter and setter, and no method checks or converts values.
 */
package com.oa.eastfirst.domain;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Each title/url/imageUrl accessor is an alias over the name/target/logo field; setting either
 * name changes the same value. Serializable, because the site lists are cached whole
 * (COMMONWEBLIST, HOMEDATA_CACHE); only the in-memory bitmap, left null there, would not serialize.
 */
public class WebsiteInfo implements Serializable {
    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * imageRes and imageBitmap are separate fields; setting one leaves the other as it was, so
     * code that shows the image has to check both.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return logo;
    }

    public void setImageUrl(String imageUrl) {
        this.logo = imageUrl;
    }

    public String getUrl() {
        return target;
    }

    public void setUrl(String url) {
        this.target = url;
    }

    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
    
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
    
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDowncount() {
        return downcount;
    }

    public void setDowncount(String downcount) {
        this.downcount = downcount;
    }

    public boolean isHomePageIcon() {
        return isHomePageIcon;
    }

    public void setIsHomePageIcon(boolean isHomePageIcon) {
        this.isHomePageIcon = isHomePageIcon;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    private String logo;             //站点icon 图片
    private String name;             //站点名字
    private String target;           //站点跳转目标url， 点击url 
    private String size;
    private String time;
    private String banner;
    private String tips;
    /**
     * An int here, not the String type that TopNewsInfo uses; it starts at 0.
     */
    private int type;
    private String downcount;
    private String detail;
    private String pkg;
    private boolean isHomePageIcon;
    /**
     * Starts at 0, so an entry whose id was never set reads the same as one with id 0.
     */
    private int id;
    private Bitmap imageBitmap;
    private int imageRes;
    /**
     * Starts at 0 and is stored and returned exactly as given.
     */
    private int installStatus;
    

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Written out explicitly as false, the same as the default; as a non-transient field it is
     * also kept when the object is serialized.
     */
    private boolean isSelected=false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
