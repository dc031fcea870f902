/*
 * Groups a search URL, a list of search keywords, desk categories that each carry their own app
 * list, and two separate GameApp lists into one Serializable object graph. Gson's @SerializedName
 * marks one field; under Gson's default naming, every unannotated field maps to a key spelled
 * exactly like the field, capitalization included, so renaming a field changes which key it reads.
 * Every nested class also implements Serializable, as Java serialization requires of each object
 * reachable from the root.
 */
package com.oa.eastfirst.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameDateList implements Serializable {

    private String SearchUrl;

    /**
     * Each keyword is wrapped in its own SearchKeyListBean rather than held in a plain String
     * list, so a mapped source must supply each entry as an object with a Key field.
     */
    private List<SearchKeyListBean> SearchKeyList;

    private List<DeskListBean> DeskList;

    /**
     * StandardGame and SeniorGame share the GameApp type, so an item can be moved from one list to
     * the other without conversion.
     */
    private List<GameApp> StandardGame;

    private List<GameApp> SeniorGame;

    public String getSearchUrl() {
        return SearchUrl;
    }

    public void setSearchUrl(String SearchUrl) {
        this.SearchUrl = SearchUrl;
    }

    public List<SearchKeyListBean> getSearchKeyList() {
        return SearchKeyList;
    }

    public void setSearchKeyList(List<SearchKeyListBean> SearchKeyList) {
        this.SearchKeyList = SearchKeyList;
    }

    public List<DeskListBean> getDeskList() {
        return DeskList;
    }

    public void setDeskList(List<DeskListBean> DeskList) {
        this.DeskList = DeskList;
    }

    public List<GameApp> getStandardGame() {
        return StandardGame;
    }

    public void setStandardGame(List<GameApp> StandardGame) {
        this.StandardGame = StandardGame;
    }

    public List<GameApp> getSeniorGame() {
        return SeniorGame;
    }

    public void setSeniorGame(List<GameApp> SeniorGame) {
        this.SeniorGame = SeniorGame;
    }

    public static class SearchKeyListBean implements Serializable {
        private String Key;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }
    }

    public static class DeskListBean implements Serializable {
        private String Code;
        private String Title;
        private String Url;

        /**
         * Null until set; each desk owns its app list, and the getter returns that same reference.
         */
        private List<AppListBean> AppList;

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public List<AppListBean> getAppList() {
            return AppList;
        }

        public void setAppList(List<AppListBean> AppList) {
            this.AppList = AppList;
        }

        public static class AppListBean implements Serializable {

            private String detail;
            private int id;
            private String name;
            private String icon;
            private String tips;
            /**
             * package is a reserved word in Java and cannot name a field, so the field is called
             * packageX and the annotation ties it to the key "package". Dropping the annotation
             * would make Gson look for "packageX" instead.
             */
            @SerializedName("package")
            private String packageX;
            private String url;
            private String size;
            private String downcount;
            /**
             * Unlike the other fields in this class, SpecialImg starts with a capital letter, and
             * that exact spelling is what its key must match.
             */
            private String SpecialImg;
            private String banner;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            /**
             * The no-argument constructor lets reflective tools such as Gson create an instance
             * before filling in its fields.
             */
            public AppListBean() {
            }

            /**
             * Fills only id, name and icon; every other field stays null.
             */
            public AppListBean(int id, String name, String icon) {
                this.id = id;
                this.name = name;
                this.icon = icon;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getDowncount() {
                return downcount;
            }

            public void setDowncount(String downcount) {
                this.downcount = downcount;
            }

            public String getSpecialImg() {
                return SpecialImg;
            }

            public void setSpecialImg(String SpecialImg) {
                this.SpecialImg = SpecialImg;
            }


        }
    }

}
