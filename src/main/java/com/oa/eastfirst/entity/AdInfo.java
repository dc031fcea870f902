/*
 * Holds one ad entry (id, name, icon and preview links, jump url, package, money and run-time
 * fields, plus download and display state) and carries it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must list the same fields in the same
 * order with the same types, because a Parcel is read back strictly by position. Only 23 of the
 * fields take part, so the rest, including type, load state and the custom and video flags, come
 * back at their defaults after a round trip. getFileName derives a short name from the first
 * preview link.
 */
package com.oa.eastfirst.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 广告类。
 */
public class AdInfo implements Parcelable{
    /**
     * Stored in mType, which is not parceled, so a copy rebuilt by CREATOR has a null type.
     */
    public  enum AdType{
        link, //链接类型
        app,
        invite, //邀请类
        joke,
        game,
        novel //小说广告

    }

    /**
     * Stored in mLoadEnum, which starts as null rather than unLoad and is not parceled, so null
     * appears both before any setLoadEnum call and after a parcel round trip.
     */
    public  enum AdLoad{
        unLoad, //没有加载
        loading,
        loaded
    }

    /**
     * id
     */
    String mId;

    /**
     * 名字
     */
    String mName;

    /**
     * 下载次数
     */
    int mDownloadNum;

    /***
     * 文件大小
     */
    int mFileSize;

    /**
     * 图标的地址
     */
    String mIconUrl;

    /**
     * 预览1的地址
     */
    String mPreviewFile;

    /**
     * 预览2的地址
     */
    String mPreviewFile2;

    /**
     * 预览3的地址
     */
    String mPreviewFile3;

    /**
     * 广告要跳转的链接
     */
    String mUrl;

    /**
     * The money fields are floats that start at 0 and are parceled with writeFloat, so they keep
     * float precision only; for example, 0.1 is held as the nearest float.
     */
    float mFirstRunMoney;

    float mSecondRunMoney;

    int mSecondRunDays;

    String mMemo;

    /**
     * 简介
     */
    String mBrief;

    String mAwardMemo;

    String mSortCode;

    /**
     * 广告包名
     */
    String mPackageName;

    /**
     * 发布时间
     */
    String mPublishTime;

    /**
     * A plain int with no range check here; it is parceled right after mPublishTime.
     */
    int mEnable;

    /**
     * 安装时获得的金钱
     */
    float mInstallMoney;

    /*第一次使用的时间*/
    private long mFirstRunTime;

    /**
     * Parceled as an int right after mInstallMoney; mFirstRunTime above is not written.
     */
    int mFirstRunMinutes;

    private boolean mSelect;

    String mStatus;

    /**
     * Accessed through getAppNum and setAppNum, and not parceled.
     */
    private int mappNum;

    private String apkPath;

    /**
     * Separate from mPreviewFile; getFileName reads mPreviewFile, never this one, and this one is
     * not parceled.
     */
    private String mPreviewFile1;

    private String mPicAdImg;

    private String installStatus;

    /**
     * Accessed through getRecommend and setRecommend; parceled as the 22nd value.
     */
    int isRecommend;

    /**
     * An int icon value kept apart from the mIconUrl link; not parceled.
     */
    private int micon;

    private AdType mType;

    private AdLoad mLoadEnum;

    private boolean mIsCustom;

    private boolean mIsVideo;

    /**
     * Not parceled; stored and returned exactly as given.
     */
    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public String getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(String installStatus) {
        this.installStatus = installStatus;
    }

    public int getAppNum() {
        return mappNum;
    }

    public void setAppNum(int appNum) {
        this.mappNum = appNum;
    }

    public AdLoad getLoadEnum() {
        return mLoadEnum;
    }

    public void setLoadEnum(AdLoad loadEnum) {
        this.mLoadEnum = loadEnum;
    }

    public boolean getIsVideo() {
        return mIsVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }

    public boolean isCustom() {
        return mIsCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.mIsCustom = isCustom;
    }

    public String getPicAdImg() {
        return mPicAdImg;
    }

    public void setPicAdImg(String picAdImg) {
        this.mPicAdImg = picAdImg;
    }

    public String getPreviewFile1() {
        return mPreviewFile1;
    }

    public void setPreviewFile1(String previewFile1) {
        this.mPreviewFile1 = previewFile1;
    }

    public AdType getType() {
        return mType;
    }

    public void setType(AdType type) {
        this.mType = type;
    }

    /**
     * Returns the text after the last "/" of mPreviewFile, so "a/b/c.png" gives "c.png". With no
     * "/", lastIndexOf is -1, the start becomes 0 and the whole string comes back. A link ending
     * in "/" gives an empty string, and a null or empty mPreviewFile gives null.
     */
    public String getFileName(){
        if(!TextUtils.isEmpty(mPreviewFile)){
            return mPreviewFile.substring(mPreviewFile.lastIndexOf("/") + 1);
        }
        return null;
    }

    public int getIcon(){ return micon; }

    public void setIcon(int icon){ this.micon = icon; }

    public int getRecommend() {
        return isRecommend;
    }

    public void setRecommend(int recommend) {
        isRecommend = recommend;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getDownloadNum() {
        return mDownloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.mDownloadNum = downloadNum;
    }

    public int getFileSize() {
        return mFileSize;
    }

    public void setFileSize(int fileSize) {
        this.mFileSize = fileSize;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getPreviewFile() {
        return mPreviewFile;
    }

    public void setPreviewFile(String previewFile) {
        this.mPreviewFile = previewFile;
    }

    public String getPreviewFile2() {
        return mPreviewFile2;
    }

    public void setPreviewFile2(String previewFile2) {
        this.mPreviewFile2 = previewFile2;
    }

    public String getPreviewFile3() {
        return mPreviewFile3;
    }

    public void setPreviewFile3(String previewFile3) {
        this.mPreviewFile3 = previewFile3;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public float getFirstRunMoney() {
        return mFirstRunMoney;
    }

    public void setFirstRunMoney(float firstRunMoney) {
        this.mFirstRunMoney = firstRunMoney;
    }

    public float getSecondRunMoney() {
        return mSecondRunMoney;
    }

    public void setSecondRunMoney(float secondRunMoney) {
        this.mSecondRunMoney = secondRunMoney;
    }

    public int getSecondRunDays() {
        return mSecondRunDays;
    }

    public void setSecondRunDays(int secondRunDays) {
        this.mSecondRunDays = secondRunDays;
    }

    public String getMemo() {
        return mMemo;
    }

    public void setMemo(String memo) {
        this.mMemo = memo;
    }

    public String getBrief() {
        return mBrief;
    }

    public void setBrief(String brief) {
        this.mBrief = brief;
    }

    public String getAwardMemo() {
        return mAwardMemo;
    }

    public void setAwardMemo(String awardMemo) {
        this.mAwardMemo = awardMemo;
    }

    public String getSortCode() {
        return mSortCode;
    }

    public void setSortCode(String sortCode) {
        this.mSortCode = sortCode;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(String publishTime) {
        this.mPublishTime = publishTime;
    }

    public int getEnable() {
        return mEnable;
    }

    public void setEnable(int enable) {
        this.mEnable = enable;
    }

    public float getInstallMoney() {
        return mInstallMoney;
    }

    public void setInstallMoney(float installMoney) {
        this.mInstallMoney = installMoney;
    }

    public void setFirstRunMinutes(int firstRunMinutes) {
        mFirstRunMinutes = firstRunMinutes;
    }

    public int getFirstRunMinutes() {
        return mFirstRunMinutes;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    /**
     * Leaves every field at its Java default: null for strings and enums, 0 for numbers and false
     * for flags. createFromParcel starts from this and fills the 23 parceled fields.
     */
    public AdInfo() {

    }
    /**
     * Android rebuilds instances through a public static final field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AdInfo> CREATOR = new Parcelable.Creator<AdInfo>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override public AdInfo createFromParcel(Parcel source) {
            // Reads mirror writeToParcel one to one: 23 values, with strings, ints and floats at
            // matching positions. A new parceled field has to go in at the same spot on both
            // sides, or every later read shifts onto the wrong value.
            AdInfo ai = new AdInfo();
            ai.mId = source.readString();
            ai.mName = source.readString();
            ai.mDownloadNum = source.readInt();
            ai.mFileSize = source.readInt();
            ai.mIconUrl = source.readString();
            ai.mPreviewFile = source.readString();
            ai.mPreviewFile2 = source.readString();
            ai.mPreviewFile3 = source.readString();
            ai.mUrl = source.readString();
            ai.mFirstRunMoney = source.readFloat();
            ai.mSecondRunMoney = source.readFloat();
            ai.mSecondRunDays = source.readInt();
            ai.mMemo = source.readString();
            ai.mBrief = source.readString();
            ai.mAwardMemo = source.readString();
            ai.mSortCode = source.readString();
            ai.mPackageName = source.readString();
            ai.mPublishTime = source.readString();
            ai.mEnable = source.readInt();
            ai.mInstallMoney = source.readFloat();
            ai.mFirstRunMinutes = source.readInt();
            ai.isRecommend = source.readInt();
            ai.mStatus = source.readString();
            return ai;
        }
        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    /**
     * 0 declares no file descriptors in the flattened data, since every value written is a string
     * or a number.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags, so the output is the same in every write context. It writes 23 values, nulls
     * included, which writeString accepts. apkPath, installStatus, mPicAdImg, mPreviewFile1,
     * mappNum, micon, mType, mLoadEnum, mIsCustom, mIsVideo, mSelect and mFirstRunTime are not
     * written.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeInt(mDownloadNum);
        dest.writeInt(mFileSize);
        dest.writeString(mIconUrl);
        dest.writeString(mPreviewFile);
        dest.writeString(mPreviewFile2);
        dest.writeString(mPreviewFile3);
        dest.writeString(mUrl);
        dest.writeFloat(mFirstRunMoney);
        dest.writeFloat(mSecondRunMoney);
        dest.writeInt(mSecondRunDays);
        dest.writeString(mMemo);
        dest.writeString(mBrief);
        dest.writeString(mAwardMemo);
        dest.writeString(mSortCode);
        dest.writeString(mPackageName);
        dest.writeString(mPublishTime);
        dest.writeInt(mEnable);
        dest.writeFloat(mInstallMoney);
        dest.writeInt(mFirstRunMinutes);
        dest.writeInt(isRecommend);
        dest.writeString(mStatus);
    }

}
