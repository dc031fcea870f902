/*
 * Holds a response made of three header values (reqtime, size, stat) and a list of DataBean
 * entries, each carrying string attributes plus two image lists of LbimgBean and MiniimgBean.
 * Every type here is a plain mutable holder: each field is private and reached only through a
 * getter and setter pair, and no method validates, copies or derives anything. Nothing ties the
 * header values to the list contents, so a caller must set each one and keep them consistent
 * itself.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class NotificationInfo {

    private String reqtime;
    /**
     * Kept as a separate int with its own setter; setData never updates it, so after setData with
     * a list of 3 entries size stays 0 until setSize is called. Code that needs the real count
     * should read getData().size() after a null check.
     */
    private int size;
    private String stat;
    /**
     * Null until setData is called; the list reference is stored as given, so later changes a
     * caller makes to that list show through getData.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getReqtime() {
        return reqtime;
    }

    public int getSize() {
        return size;
    }

    public String getStat() {
        return stat;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setReqtime(String reqtime) {
        this.reqtime = reqtime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * One entry of the data list; it declares no constructor, so it has only the implicit default
     * one and every field, the two image lists included, starts null.
     */
    public static class DataBean {

        private String date;
        private String hotnews;
        /**
         * The is-prefixed values here and below are Strings, not booleans, so a test on them must
         * compare text and treat null as its own case.
         */
        private String isnxw;
        private String ispicnews;
        private String isrecom;
        private String isvideo;
        /**
         * A string held apart from the miniimg list; neither setter touches the other, so this
         * value and getMiniimg().size() can disagree.
         */
        private String miniimg_size;
        private String picnums;
        /**
         * Like every scalar field of this class it is a String, so any numeric use needs the
         * caller to parse it first and to handle null when it was never set.
         */
        private String praisecnt;
        private String preload;
        private String rowkey;
        private String source;
        private String topic;
        private String tramplecnt;
        private String type;
        private String url;
        private String urlfrom;
        private String urlpv;
        /**
         * Stored by reference like data in the outer class. LbimgBean and MiniimgBean have the
         * same six fields but are distinct types, so an element of one list cannot be added to the
         * other without copying each field.
         */
        private List<LbimgBean> lbimg;
        private List<MiniimgBean> miniimg;

        public String getDate() {
            return date;
        }

        public String getHotnews() {
            return hotnews;
        }

        public String getIsnxw() {
            return isnxw;
        }

        public String getIspicnews() {
            return ispicnews;
        }

        public String getIsrecom() {
            return isrecom;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public String getMiniimg_size() {
            return miniimg_size;
        }

        public String getPicnums() {
            return picnums;
        }

        public String getPraisecnt() {
            return praisecnt;
        }

        public String getPreload() {
            return preload;
        }

        public String getRowkey() {
            return rowkey;
        }

        public String getSource() {
            return source;
        }

        public String getTopic() {
            return topic;
        }

        public String getTramplecnt() {
            return tramplecnt;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlfrom() {
            return urlfrom;
        }

        public String getUrlpv() {
            return urlpv;
        }

        public List<LbimgBean> getLbimg() {
            return lbimg;
        }

        public List<MiniimgBean> getMiniimg() {
            return miniimg;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHotnews(String hotnews) {
            this.hotnews = hotnews;
        }

        public void setIsnxw(String isnxw) {
            this.isnxw = isnxw;
        }

        public void setIspicnews(String ispicnews) {
            this.ispicnews = ispicnews;
        }

        public void setIsrecom(String isrecom) {
            this.isrecom = isrecom;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public void setMiniimg_size(String miniimg_size) {
            this.miniimg_size = miniimg_size;
        }

        public void setPicnums(String picnums) {
            this.picnums = picnums;
        }

        public void setPraisecnt(String praisecnt) {
            this.praisecnt = praisecnt;
        }

        public void setPreload(String preload) {
            this.preload = preload;
        }

        public void setRowkey(String rowkey) {
            this.rowkey = rowkey;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setTramplecnt(String tramplecnt) {
            this.tramplecnt = tramplecnt;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlfrom(String urlfrom) {
            this.urlfrom = urlfrom;
        }

        public void setUrlpv(String urlpv) {
            this.urlpv = urlpv;
        }

        public void setLbimg(List<LbimgBean> lbimg) {
            this.lbimg = lbimg;
        }

        public void setMiniimg(List<MiniimgBean> miniimg) {
            this.miniimg = miniimg;
        }

        /**
         * Image description whose two int dimensions default to 0 when never set, so a reader
         * computing a ratio must guard against a zero height: a width of 640 with an unset height
         * gives 640 / 0, which throws ArithmeticException in int division.
         */
        public static class LbimgBean {

            private String alt;
            private String describe;
            private int imgheight;
            private String imgname;
            private int imgwidth;
            private String src;

            public String getAlt() {
                return alt;
            }

            public String getDescribe() {
                return describe;
            }

            public int getImgheight() {
                return imgheight;
            }

            public String getImgname() {
                return imgname;
            }

            public int getImgwidth() {
                return imgwidth;
            }

            public String getSrc() {
                return src;
            }

            public void setAlt(String alt) {
                this.alt = alt;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setImgheight(int imgheight) {
                this.imgheight = imgheight;
            }

            public void setImgname(String imgname) {
                this.imgname = imgname;
            }

            public void setImgwidth(int imgwidth) {
                this.imgwidth = imgwidth;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }

        /**
         * Same fields and accessors as LbimgBean but kept as its own class, so a change meant for
         * both image types has to be made in both places.
         */
        public static class MiniimgBean {

            private String alt;
            private String describe;
            private int imgheight;
            private String imgname;
            private int imgwidth;
            private String src;

            public String getAlt() {
                return alt;
            }

            public String getDescribe() {
                return describe;
            }

            public int getImgheight() {
                return imgheight;
            }

            public String getImgname() {
                return imgname;
            }

            public int getImgwidth() {
                return imgwidth;
            }

            public String getSrc() {
                return src;
            }

            public void setAlt(String alt) {
                this.alt = alt;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setImgheight(int imgheight) {
                this.imgheight = imgheight;
            }

            public void setImgname(String imgname) {
                this.imgname = imgname;
            }

            public void setImgwidth(int imgwidth) {
                this.imgwidth = imgwidth;
            }

            public void setSrc(String src) {
                this.src = src;
            }
        }
    }
}
