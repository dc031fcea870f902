// Stand-in for the home-page servers: api.homepage.example (config/getHome: search URL and the
// navigation grid; search: a results page), api.example (user/getCommon: the common sites),
// api.browser.example (config/getVersion: the latest release) and api.navsite.example (the
// navigation page and the pages of the sites it lists), and www.baidu.com (s?wd=: the search page
// whose related searches the search panel shows as suggestions; the code's URL, answered here).
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;

final class PortalService implements Service {
    private final DataStore data;

    PortalService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        String p = call.path;
        if (p.equals("/config/gethome")) {
            JsonObject body = new JsonObject();
            body.addProperty("search", data.home.get("search").getAsString());
            body.add("navigations", data.home.get("navigations"));
            call.json(NewsService.envelope(body));
        } else if (p.equals("/user/getcommon")) {
            call.json(NewsService.envelope(data.home.get("common")));
        } else if (p.equals("/config/getversion")) {
            call.json(NewsService.envelope(data.home.get("version")));
        } else if (p.equals("/search")) {
            search(call);
        } else if (p.equals("/s")) {
            related(call);
        } else if (p.equals("/navigation/index.aspx")) {
            page(call, "导航", sites("", true));
        } else if (p.startsWith("/site/")) {
            site(call, p.substring("/site/".length()));
        } else {
            call.notFound();
        }
    }

    // Sites of both lists whose name holds the word, as links.
    private void search(Call call) throws IOException {
        String word = call.param("word", "");
        page(call, word, sites(word.toLowerCase(Locale.ROOT), false));
    }

    // The search page the app reads its suggestions from: links after the "related searches"
    // heading, the sites whose name holds the word first, then the word paired with each site.
    private void related(Call call) throws IOException {
        // For any word this returns only links built from the stored navigation and common site
        // lists, and never web results, unlike the real Baidu search page, whose results are drawn
        // from the web.
        String word = call.param("wd", "");
        StringBuilder html = new StringBuilder("<p>").append(word).append("</p><div>相关搜索</div>");
        String lower = word.toLowerCase(Locale.ROOT);
        for (boolean matching : new boolean[] {true, false}) {
            for (String list : new String[] {"navigations", "common"}) {
                for (JsonElement e : data.home.getAsJsonArray(list)) {
                    String name = e.getAsJsonObject().get("name").getAsString();
                    if (!name.isEmpty() && matching == name.toLowerCase(Locale.ROOT).contains(lower)) {
                        String text = matching ? name : word + " " + name;
                        html.append("<a href=\"/s?wd=").append(text).append("\">").append(text).append("</a>");
                    }
                }
            }
        }
        page(call, word, html.toString());
    }

    // On the navigation page each site has a button that puts it on the home grid through the
    // page's bridge (java_obj, as IntegralActivity names it).
    private String sites(String word, boolean addButtons) {
        StringBuilder html = new StringBuilder("<ul>");
        for (String list : new String[] {"navigations", "common"}) {
            for (JsonElement e : data.home.getAsJsonArray(list)) {
                JsonObject site = e.getAsJsonObject();
                String name = site.get("name").getAsString();
                String target = site.get("target").getAsString();
                if (!name.isEmpty() && name.toLowerCase(Locale.ROOT).contains(word)) {
                    html.append("<li><a href=\"").append(target).append("\">")
                            .append(name).append("</a>");
                    if (addButtons) {
                        html.append("<button onclick=\"java_obj.setWebsite('").append(name).append("','")
                                .append(target).append("','")
                                .append(site.get("logo").getAsString()).append("')\">添加</button>");
                    }
                    html.append("</li>");
                }
            }
        }
        return html.append("</ul>").toString();
    }

    private void site(Call call, String id) throws IOException {
        for (String list : new String[] {"navigations", "common"}) {
            JsonArray sites = data.home.getAsJsonArray(list);
            for (JsonElement e : sites) {
                JsonObject site = e.getAsJsonObject();
                if (id.equals(site.get("id").getAsString())) {
                    page(call, site.get("name").getAsString(), "<p>" + site.get("tips").getAsString() + "</p>");
                    return;
                }
            }
        }
        call.notFound();
    }

    static void page(Call call, String title, String body) throws IOException {
        call.text("text/html", "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }
}
