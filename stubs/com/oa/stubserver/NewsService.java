// Stand-in for the news servers api.newsportal.example (content/getChannel: the news and video
// channel tabs) and api.newsapp.example (content/getList: a channel's rows, paged; the article
// pages that rows link to; novel/list: the novel grid's books, paged).
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class NewsService implements Service {
    private final DataStore data;

    NewsService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path.equals("/content/getchannel")) {
            channels(call);
        } else if (call.path.equals("/content/getlist")) {
            list(call);
        } else if (call.path.startsWith("/article/")) {
            article(call);
        } else if (call.path.equals("/novel/list")) {
            novels(call);
        } else {
            call.notFound();
        }
    }

    // type 1 = news tabs, 2 = video tabs; without a type all channels are listed.
    private void channels(Call call) throws IOException {
        int type = call.intParam("type", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.news.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if (type == 0 || channel.get("type").getAsInt() == type) {
                list.add(channel);
            }
        }
        call.json(envelope(list));
    }

    // Rows of channel_id, page by page (page 0 first); a page past the end is an empty list.
    private void list(Call call) throws IOException {
        String channelId = call.param("channel_id", "");
        if (!hasChannel(channelId)) {
            // No such channel: the request fails, as the real server answers an unknown id.
            call.notFound();
            return;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.news.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("channel").getAsString().equals(channelId)) {
                rows.add(row(a));
            }
        }
        int pageSize = data.news.get("pageSize").getAsInt();
        JsonObject body = new JsonObject();
        body.add("contents", DataStore.page(rows, call.intParam("page", 0), pageSize));
        call.json(envelope(body));
    }

    private boolean hasChannel(String id) {
        for (JsonElement e : data.news.getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject row(JsonObject a) {
        String id = a.get("id").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("type", a.get("type").getAsString());
        row.addProperty("title", a.get("title").getAsString());
        StringBuilder covers = new StringBuilder();
        for (int i = 0; i < a.get("images").getAsInt(); i++) {
            covers.append(i == 0 ? "" : ",").append("https://api.newsapp.example/img/").append(id).append('_').append(i).append(".png");
        }
        row.addProperty("covers", covers.toString());
        row.addProperty("source", a.get("source").getAsString());
        row.addProperty("tips", a.get("tips").getAsString());
        if ("10".equals(a.get("type").getAsString())) {
            row.addProperty("video", "https://api.newsapp.example/video/" + id + ".mp4");
        }
        // The query part lets the article page build its related-news links.
        row.addProperty("detail", "https://api.newsapp.example/article/" + id + ".html?id=" + id + "&channel=" + a.get("channel").getAsString());
        return row;
    }

    // Books page by page (page 1 first, pagesize per page), with their cover and reading links.
    private void novels(Call call) throws IOException {
        JsonArray books = new JsonArray();
        for (JsonElement e : data.news.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject().deepCopy();
            String id = book.get("bookid").getAsString();
            book.addProperty("imgurl", "https://api.newsapp.example/img/" + id + ".png");
            book.addProperty("categoryurl", "https://api.newsapp.example/novel/category/" + book.get("categoryid").getAsString() + ".html");
            book.addProperty("link", "https://api.newsapp.example/novel/book/" + id + ".html");
            books.add(book);
        }
        JsonObject body = new JsonObject();
        body.add("booklist", DataStore.page(books, call.intParam("page", 1) - 1, call.intParam("pagesize", 9)));
        call.json(body);
    }

    private void article(Call call) throws IOException {
        String id = call.path.substring("/article/".length()).replace(".html", "");
        for (JsonElement e : data.news.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equalsIgnoreCase(id)) {
                call.text("text/html", "<html><head><title>" + a.get("title").getAsString() + "</title></head><body><h1>"
                        + a.get("title").getAsString() + "</h1><p>" + a.get("source").getAsString() + "</p><p>"
                        + a.get("body").getAsString() + "</p>"
                        // The article screen's bridge hears that the page is complete (ends its
                        // loading dialog, prepares the share).
                        + "<script>if (window.NewsDetail) NewsDetail.webLoadComplete('{}');</script></body></html>");
                return;
            }
        }
        call.notFound();
    }

    static JsonObject envelope(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("currentTime", (int) (System.currentTimeMillis() / 1000));
        reply.addProperty("message", "ok");
        reply.add("data", payload);
        return reply;
    }
}
