/*
 * Three nested levels (reply, page and row) are all Serializable because caching the reply writes
 * out the whole graph. Any class reachable from it that is not Serializable would make that write
 * fail.
 */
package com.oa.eastfirst.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of content/getList: one page of a channel. Serializable because each channel's last page
 * is cached under type + "CONTENTSLIST" + id.
 */
public class NewslistData implements Serializable {
    /**
     * Kept fixed, so pages cached earlier still read back after compatible changes to these
     * classes.
     */
    private static final long serialVersionUID = 1L;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            /**
             * The row layout as a number in text.
             */
            private String type;
            private String title;
            /**
             * Up to three image URLs joined by ",".
             */
            private String covers;
            private String source;
            private String tips;
            private String video;
            /**
             * URL of the article page.
             */
            private String detail;

            /**
             * Returned as text; turning it into a layout number, and handling text that is not a
             * number, is left to the caller.
             */
            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returned joined; splitting on "," is left to the caller, and a row may hold fewer
             * than three URLs.
             */
            public String getCovers() {
                return covers;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getVideo() {
                return video;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
