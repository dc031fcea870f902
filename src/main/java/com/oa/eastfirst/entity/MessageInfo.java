/*
 * Pairs an integer success value with a list of messages, each holding an int id plus content,
 * title and date as Strings. Because the date stays text and this class does no parsing, ordering
 * or comparing messages by time needs conversion first.
 */
package com.oa.eastfirst.entity;

import java.util.List;

public class MessageInfo {

    private int success;

    private List<MessagesBean> messages;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    public static class MessagesBean {
        /**
         * Because id is an int, a message built without calling setId reads id 0, and a real id of
         * 0 cannot be told apart from an unset one.
         */
        private int id;
        private String Content;
        private String Title;
        private String Date;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }
    }
}
