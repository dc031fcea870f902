// Stand-in for the points servers: api.exchange.example (exchange info and history),
// api.app.example (messages, pay ways, exchange, binding a pay way, apprentices, share page), the
// exchange web pages on api.exchange.example (records and their details, points rule, mall),
// api.tasks.example (task list), api.signcenter.example (sign-in state, signing, rules),
// api.browser-service.example (income list, invite code, invite window as XML) and
// score.survey.example (the questionnaire task). Accounts live in DataStore; replies use the field
// names of the app's entities (ExchangeInfo, ExchangeHistoryInfo, MessageInfo, PayWayInfo,
// ApprenticeInfo, TaskInfo, SignInfo, IncomeInfo, Common).
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PointsService implements Service {
    private final DataStore data;

    PointsService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        String p = call.path;
        synchronized (data) {
            if (p.equals("/api/getexchangeinfos.aspx")) {
                exchangeInfo(call);
            } else if (p.equals("/api/getexchangehistory.aspx")) {
                JsonObject reply = success(1);
                reply.add("exchanges", paged(call, user(call).getAsJsonArray("Exchanges")));
                call.json(reply);
            } else if (p.equals("/api/getmessages.aspx")) {
                messages(call);
            } else if (p.equals("/api/getpayinfo.aspx")) {
                payInfo(call);
            } else if (p.equals("/api/bindpay.aspx")) {
                bindPay(call);
            } else if (p.equals("/api/exchange.aspx")) {
                exchange(call);
            } else if (p.equals("/api/getapprenticetributeinfos.aspx")) {
                apprentices(call);
            } else if (p.equals("/api/help/shareapp.aspx")) {
                PortalService.page(call, "邀请好友", "<p>我的邀请码：" + call.userName() + "</p>");
            } else if (p.equals("/api/gettasklist.aspx")) {
                tasks(call);
            } else if (p.equals("/api/getsigninfo.aspx")) {
                signInfo(call);
            } else if (p.equals("/api/sign.aspx")) {
                sign(call);
            } else if (p.equals("/api/help/signrule.html")) {
                signRule(call);
            } else if (p.equals("/api/getincomelist.aspx")) {
                incomes(call);
            } else if (p.equals("/api/commitinvitecode.aspx")) {
                commitInviteCode(call);
            } else if (p.equals("/api/getinvitewndinfos.aspx")) {
                inviteWindow(call);
            } else if (p.equals("/api/getmakemoneyinfo.aspx")) {
                makeMoneyInfo(call);
            } else if (p.equals("/") && call.host.equals("gaoxin.ikanshu.cn")) {
                pointsPage(call);
            } else if (p.equals("/history")) {
                exchangeRecords(call);
            } else if (p.startsWith("/history/detail/id/")) {
                exchangeRecord(call, p.substring("/history/detail/id/".length()));
            } else if (p.equals("/integralrule")) {
                pointsRule(call);
            } else if (p.equals("/mall")) {
                mall(call);
            } else if (p.equals("/mall/exchange")) {
                mallExchange(call);
            } else if (p.startsWith("/mall/success") || p.startsWith("/mall/fail")) {
                PortalService.page(call, "兑换商城", "<p>" + call.param("msg", "") + "</p>");
            } else if (p.equals("/wenjuan.html")) {
                survey(call);
            } else if (p.equals("/wenjuan/submit")) {
                JsonObject reply = completeTask(data.user(call.param("username", "null")), call.param("taskcode", "answer"));
                PortalService.page(call, "问卷", "<p>" + reply.get("Message").getAsString() + "</p>");
            } else {
                call.notFound();
            }
        }
    }

    private JsonObject user(Call call) {
        return data.user(call.userName());
    }

    private JsonArray paged(Call call, JsonArray list) {
        return DataStore.page(list, call.intParam("Page", 0), call.intParam("PageSize", 20));
    }

    private static JsonObject success(int success) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        return o;
    }

    /** The app's Common entity: success, Message and the coins after the change. */
    private static JsonObject common(boolean ok, String message, JsonObject user) {
        JsonObject o = success(ok ? 1 : 0);
        o.addProperty("Message", message);
        o.addProperty("CurrentCoins", user.get("Coins").getAsInt());
        return o;
    }

    private void exchangeInfo(Call call) throws IOException {
        JsonObject user = user(call);
        JsonObject reply = new JsonObject();
        reply.addProperty("AllCoins", user.get("AllCoins").getAsInt());
        reply.addProperty("CurrentCoins", user.get("Coins").getAsInt());
        reply.addProperty("CurrentMoney", user.get("Money").getAsDouble());
        reply.addProperty("ChangedMoney", user.get("ChangedMoney").getAsDouble());
        reply.addProperty("AlipayName", user.get("AlipayName").getAsString());
        reply.addProperty("AlipayAccount", user.get("AlipayAccount").getAsString());
        reply.addProperty("ExchangeMoneys", data.points.get("exchangeMoneys").getAsString());
        call.json(reply);
    }

    // Type 0 = messages, 1 = announcements; newest first.
    private void messages(Call call) throws IOException {
        int type = call.intParam("Type", 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.points.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("Type").getAsInt() == type) {
                JsonObject row = new JsonObject();
                row.addProperty("id", m.get("id").getAsInt());
                row.addProperty("Title", m.get("Title").getAsString());
                row.addProperty("Content", m.get("Content").getAsString());
                row.addProperty("Date", DataStore.day(m.get("DaysAgo").getAsInt()));
                list.add(row);
            }
        }
        JsonObject reply = success(1);
        reply.add("messages", paged(call, list));
        call.json(reply);
    }

    private void payInfo(Call call) throws IOException {
        JsonObject reply = success(1);
        reply.add("PayList", payList(data, call.userName()));
        call.json(reply);
    }

    /**
     * The pay ways on offer, each with whether and to which account the user bound it, and the
     * binding page of that user.
     */
    static JsonArray payList(DataStore data, String userName) {
        JsonObject bound = data.user(userName).getAsJsonObject("BoundPay");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.points.getAsJsonArray("payWays")) {
            JsonObject way = e.getAsJsonObject().deepCopy();
            String code = way.get("PayCode").getAsString();
            way.addProperty("hasBind", bound.has(code));
            way.addProperty("Account", bound.has(code) ? bound.get(code).getAsString() : "");
            way.addProperty("BindUrl", "https://api.app.example/api/BindPay.aspx?PayCode=" + code + "&UserName=" + userName);
            list.add(way);
        }
        return list;
    }

    // The binding page: shown with a form, then records the account that the form sends.
    private void bindPay(Call call) throws IOException {
        String code = call.param("PayCode", "");
        String account = call.param("Account", "");
        if (account.isEmpty()) {
            PortalService.page(call, "绑定" + code, "<form action=\"BindPay.aspx\"><input type=\"hidden\" name=\"PayCode\" value=\""
                    + code + "\"/><input name=\"UserName\" value=\"" + call.userName() + "\"/><input name=\"Account\"/>"
                    + "<input type=\"submit\"/></form>");
            return;
        }
        JsonObject user = user(call);
        user.getAsJsonObject("BoundPay").addProperty(code, account);
        if ("alipay".equals(code)) {
            user.addProperty("AlipayAccount", account);
            user.addProperty("AlipayName", call.param("Name", user.get("AlipayName").getAsString()));
        }
        PortalService.page(call, "绑定成功", "<p>" + account + "</p>");
    }

    // An amount the server offers, covered by the balance, to a bound pay way: recorded in the
    // history (not in the income lists: it is no income).
    private void exchange(Call call) throws IOException {
        call.json(withdraw(call));
    }

    private JsonObject withdraw(Call call) {
        JsonObject user = user(call);
        String code = call.param("PayCode", "");
        double money = Double.parseDouble(call.param("Money", "0"));
        boolean offered = false;
        for (String m : data.points.get("exchangeMoneys").getAsString().split(",")) {
            offered |= Double.parseDouble(m) == money;
        }
        JsonObject way = payWay(code);
        String error = null;
        if (!offered) {
            error = "不支持的兑换金额";
        } else if (way == null || !user.getAsJsonObject("BoundPay").has(code)) {
            error = "请先绑定提现账户";
        } else if (user.get("Money").getAsDouble() < money) {
            error = "余额不足";
        }
        if (error != null) {
            return common(false, error, user);
        }
        String amount = String.format(Locale.ROOT, "%.2f", money);
        user.addProperty("Money", user.get("Money").getAsDouble() - money);
        user.addProperty("ChangedMoney", user.get("ChangedMoney").getAsDouble() + money);
        JsonObject record = new JsonObject();
        record.addProperty("Date", DataStore.now());
        record.addProperty("Status", "审核中");
        record.addProperty("Tips", "提现至" + way.get("PayType").getAsString() + "：" + user.getAsJsonObject("BoundPay").get(code).getAsString());
        record.addProperty("Title", way.get("PayType").getAsString() + "提现" + amount + "元");
        prepend(user.getAsJsonArray("Exchanges"), record);
        return common(true, "兑换申请已提交", user);
    }

    // The exchange records web page of account accid: one link per withdrawal, to its detail.
    private void exchangeRecords(Call call) throws IOException {
        String accid = call.param("accid", "null");
        JsonArray records = data.user(accid).getAsJsonArray("Exchanges");
        StringBuilder html = new StringBuilder("<ul>");
        for (int i = 0; i < records.size(); i++) {
            JsonObject r = records.get(i).getAsJsonObject();
            html.append("<li><a href=\"https://api.exchange.example/history/detail/id/").append(i + 1)
                    .append("?accid=").append(accid).append("\">").append(r.get("Title").getAsString())
                    .append("</a> ").append(r.get("Status").getAsString()).append("</li>");
        }
        PortalService.page(call, "兑换记录", html.append("</ul>").toString());
    }

    // One withdrawal (1-based, newest first) with a link to the feedback form.
    private void exchangeRecord(Call call, String id) throws IOException {
        JsonArray records = data.user(call.param("accid", "null")).getAsJsonArray("Exchanges");
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1 || n > records.size()) {
            call.notFound();
            return;
        }
        JsonObject r = records.get(n - 1).getAsJsonObject();
        PortalService.page(call, r.get("Title").getAsString(), "<p>" + r.get("Status").getAsString() + "</p><p>"
                + r.get("Date").getAsString() + "</p><p>" + r.get("Tips").getAsString()
                + "</p><a href=\"/feedback\">问题反馈</a>");
    }

    // The points rule, from the amounts, sign-in prizes and invite reward on offer.
    private void pointsRule(Call call) throws IOException {
        StringBuilder prizes = new StringBuilder();
        for (JsonElement prize : data.points.getAsJsonArray("signPrizes")) {
            prizes.append(prizes.length() == 0 ? "" : "、").append(prize.getAsInt());
        }
        PortalService.page(call, "积分规则", "<ol><li>签到依次可得" + prizes + "金币</li><li>填写邀请码可得"
                + data.points.get("inviteReward").getAsInt() + "金币</li><li>金币每日自动兑换为零钱，零钱可提现"
                + data.points.get("exchangeMoneys").getAsString().replace(",", "、") + "元</li></ol>");
    }

    // The exchange mall of account accid: each amount on offer, paid to its bound Alipay account.
    private void mall(Call call) throws IOException {
        String accid = call.param("accid", "null");
        StringBuilder html = new StringBuilder("<p>零钱：" + String.format(Locale.ROOT, "%.2f", data.user(accid).get("Money").getAsDouble()) + "元</p><ul>");
        for (String m : data.points.get("exchangeMoneys").getAsString().split(",")) {
            html.append("<li><a href=\"/mall/exchange?accid=").append(accid).append("&Money=").append(m)
                    .append("\">兑换").append(m).append("元</a></li>");
        }
        PortalService.page(call, "兑换商城", html.append("</ul>").toString());
    }

    // Buying in the mall is a withdrawal to Alipay; the browser is sent on to mall/success or mall/fail.
    private void mallExchange(Call call) throws IOException {
        call.params.put("UserName", call.param("accid", "null"));
        call.params.put("PayCode", "alipay");
        JsonObject result = withdraw(call);
        String target = "/mall/" + (result.get("success").getAsInt() == 1 ? "success" : "fail") + "?msg="
                + java.net.URLEncoder.encode(result.get("Message").getAsString(), "UTF-8");
        call.exchange.getResponseHeaders().set("Location", target);
        call.send(302, "text/html", ("<a href=\"" + target + "\"></a>").getBytes("UTF-8"));
    }

    private JsonObject payWay(String code) {
        for (JsonElement e : data.points.getAsJsonArray("payWays")) {
            if (e.getAsJsonObject().get("PayCode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // DateRange 0 = active today, 1 = yesterday, 2 = all, 3 = asleep for three days or more.
    private void apprentices(Call call) throws IOException {
        JsonObject user = user(call);
        int range = call.intParam("DateRange", 2);
        List<Map.Entry<String, JsonObject>> all = data.apprenticesOf(call.userName());
        JsonArray list = new JsonArray();
        int today = 0;
        for (Map.Entry<String, JsonObject> e : all) {
            JsonObject a = e.getValue();
            int idle = a.get("ActiveDaysAgo").getAsInt();
            if (idle == 0) {
                today += a.get("Tribute").getAsInt();
            }
            if (range == 2 || (range == 3 ? idle >= 3 : idle == range)) {
                JsonObject row = new JsonObject();
                row.addProperty("UserName", e.getKey());
                row.addProperty("UserNick", a.get("Nick").getAsString());
                row.addProperty("HeadUrl", a.get("HeadUrl").getAsString());
                row.addProperty("Coin", String.valueOf(a.get("Tribute").getAsInt()));
                row.addProperty("Tips", idle == 0 ? "今日活跃" : idle + "天未活跃");
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ApprenticeCount", all.size());
        reply.addProperty("TotayCoinTips", "今日徒弟进贡" + today + "金币");
        String master = user.get("Master").getAsString();
        reply.addProperty("MasterUserName", master);
        if (!master.isEmpty()) {
            JsonObject m = data.user(master);
            reply.addProperty("MasterNickName", m.get("Nick").getAsString());
            reply.addProperty("MasterHeadIcon", m.get("HeadUrl").getAsString());
            reply.addProperty("MasterTotalCoins", String.valueOf(user.get("Tribute").getAsInt()));
        }
        reply.add("Apprentices", paged(call, list));
        call.json(reply);
    }

    private void tasks(Call call) throws IOException {
        JsonObject user = user(call);
        JsonArray done = user.getAsJsonArray("DoneTasks");
        JsonObject reply = new JsonObject();
        reply.add("NewerTask", new JsonArray());
        reply.add("DailyTask", new JsonArray());
        for (JsonElement e : data.points.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            boolean finished = done.contains(task.get("TaskCode"));
            task.addProperty("Status", finished ? 1 : 0);
            task.addProperty("ButtonName", finished ? "已完成" : "去完成");
            task.addProperty("StatusIcon", "https://api.tasks.example/img/" + (finished ? "done" : "middle_todo") + ".png");
            reply.getAsJsonArray(task.get("TaskSort").getAsString()).add(task);
        }
        reply.add("ExchangeTips", data.points.get("exchangeTips"));
        reply.add("Banner", data.points.get("banners"));
        call.json(reply);
    }

    private JsonObject completeTask(JsonObject user, String code) {
        for (JsonElement e : data.points.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("TaskCode").getAsString().equals(code)) {
                JsonArray done = user.getAsJsonArray("DoneTasks");
                if (done.contains(task.get("TaskCode"))) {
                    return common(false, "任务已完成", user);
                }
                done.add(code);
                addCoins(user, task.get("Coins").getAsInt(), task.get("Name").getAsString());
                return common(true, "任务完成，+" + task.get("Coins").getAsInt() + "金币", user);
            }
        }
        return common(false, "没有这个任务", user);
    }

    private void survey(Call call) throws IOException {
        String name = call.param("username", "null");
        PortalService.page(call, "问卷调查", "<form action=\"/wenjuan/submit\"><input type=\"hidden\" name=\"username\" value=\""
                + name + "\"/><input type=\"hidden\" name=\"taskcode\" value=\"" + call.param("taskcode", "answer")
                + "\"/><p>" + data.points.get("surveyQuestion").getAsString() + "</p><input name=\"answer\"/><input type=\"submit\"/></form>");
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int streak(JsonObject user) {
        JsonArray dates = user.getAsJsonArray("SignDates");
        int start = dates.contains(new JsonPrimitive(DataStore.day(0))) ? 0 : 1;
        int n = 0;
        while (dates.contains(new JsonPrimitive(DataStore.day(start + n)))) {
            n++;
        }
        return n;
    }

    private void signInfo(Call call) throws IOException {
        JsonObject user = user(call);
        JsonArray prizes = data.points.getAsJsonArray("signPrizes");
        boolean signedToday = user.getAsJsonArray("SignDates").contains(new JsonPrimitive(DataStore.day(0)));
        int streak = streak(user);
        // Within a cycle of prizes.size() days; a full cycle shows all signed until the next day.
        int inCycle = streak == 0 ? 0 : (streak - 1) % prizes.size() + 1;
        JsonArray list = new JsonArray();
        for (int i = 0; i < prizes.size(); i++) {
            JsonObject day = new JsonObject();
            day.addProperty("Day", "第" + (i + 1) + "天");
            day.addProperty("Prize", "+" + prizes.get(i).getAsInt());
            day.addProperty("isSign", i < inCycle ? 1 : 0);
            list.add(day);
        }
        int next = prizes.get(signedToday ? streak % prizes.size() : inCycle % prizes.size()).getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("isSignToday", signedToday ? 1 : 0);
        reply.addProperty("StatusTips", "已连续签到" + streak + "天");
        reply.addProperty("NextdayTips", (signedToday ? "明日签到可得" : "今日签到可得") + next + "金币");
        reply.addProperty("ResumeTips", "断签后从第1天重新开始");
        reply.add("SignList", list);
        call.json(reply);
    }

    private void sign(Call call) throws IOException {
        JsonObject user = user(call);
        JsonArray dates = user.getAsJsonArray("SignDates");
        if (dates.contains(new JsonPrimitive(DataStore.day(0)))) {
            call.json(common(false, "今日已签到，明日再来吧！", user));
            return;
        }
        JsonArray prizes = data.points.getAsJsonArray("signPrizes");
        int prize = prizes.get(streak(user) % prizes.size()).getAsInt();
        dates.add(DataStore.day(0));
        addCoins(user, prize, "签到");
        call.json(common(true, "签到成功，+" + prize + "金币", user));
    }

    private void signRule(Call call) throws IOException {
        StringBuilder html = new StringBuilder("<ol>");
        for (JsonElement prize : data.points.getAsJsonArray("signPrizes")) {
            html.append("<li>").append(prize.getAsInt()).append("金币</li>");
        }
        PortalService.page(call, "签到规则", html.append("</ol><p>断签后从第1天重新开始</p>").toString());
    }

    // QueryType 0 = coin incomes, 1 = cash; newest first. Amounts carry no sign: the app's list
    // puts "+" before each.
    private void incomes(Call call) throws IOException {
        JsonObject user = user(call);
        int type = call.intParam("QueryType", 0);
        JsonArray list = new JsonArray();
        int yesterday = 0;
        for (JsonElement e : user.getAsJsonArray("Incomes")) {
            JsonObject income = e.getAsJsonObject();
            if (income.get("Type").getAsInt() == 0 && income.get("AddDate").getAsString().startsWith(DataStore.day(1))) {
                yesterday += Integer.parseInt(income.get("Amount").getAsString());
            }
            if (income.get("Type").getAsInt() == type) {
                list.add(income);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CurrentMoney", String.format(Locale.ROOT, "%.2f", user.get("Money").getAsDouble()));
        reply.addProperty("TopTips", "金币每日凌晨自动兑换为零钱");
        reply.addProperty("YestodyIncome", String.valueOf(yesterday));
        reply.add("Incomes", paged(call, list));
        call.json(reply);
    }

    // The make-money page: the user's balance, the ways to earn (the task list's tasks that have a
    // page), the exchange tips and the banners of the task centre.
    private void makeMoneyInfo(Call call) throws IOException {
        JsonObject user = user(call);
        boolean guest = "null".equals(call.userName());
        JsonObject reply = new JsonObject();
        reply.addProperty("Coins", user.get("Coins").getAsInt());
        reply.addProperty("Money", String.format(Locale.ROOT, "%.2f", user.get("Money").getAsDouble()));
        String alipay = user.get("AlipayAccount").getAsString();
        reply.addProperty("AlipayTips", alipay.isEmpty() ? "未绑定支付宝" : "支付宝：" + alipay);
        reply.addProperty("UnloginTips", guest ? "登录后金币可兑换零钱" : "");
        reply.addProperty("HasNewNotify", false);
        reply.addProperty("HasInvite", user.get("Master").getAsString().isEmpty());
        reply.addProperty("InviteTips", "填写邀请码，立得" + data.points.get("inviteReward").getAsInt() + "金币");
        JsonArray functions = new JsonArray();
        JsonArray done = user.getAsJsonArray("DoneTasks");
        for (JsonElement e : data.points.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("Url").getAsString().isEmpty()) {
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("Title", task.get("Name").getAsString());
            f.addProperty("Tips", done.contains(task.get("TaskCode")) ? "已完成" : "+" + task.get("Coins").getAsInt() + "金币");
            f.addProperty("Icon", "https://api.tasks.example/img/middle_todo.png");
            f.addProperty("Url", task.get("Url").getAsString());
            functions.add(f);
        }
        reply.add("FunctionList", functions);
        reply.add("ExchangeTips", data.points.get("exchangeTips"));
        reply.add("TopBanner", data.points.get("banners"));
        reply.add("MiddleBanner", new JsonArray());
        call.json(reply);
    }

    // The points page (IntegralActivity): the balance and the three ways on, through the page's
    // java_obj bridge (jumpDeal 1 make money, 2 exchange, 3 apprentices).
    private void pointsPage(Call call) throws IOException {
        JsonObject user = user(call);
        PortalService.page(call, "积分", "<p>金币：" + user.get("Coins").getAsInt() + "</p><p>零钱："
                + String.format(Locale.ROOT, "%.2f", user.get("Money").getAsDouble()) + "元</p>"
                + "<button onclick=\"java_obj.jumpDeal(1)\">赚钱</button>"
                + "<button onclick=\"java_obj.jumpDeal(2)\">兑换</button>"
                + "<button onclick=\"java_obj.jumpDeal(3)\">收徒</button>");
    }

    // The code of another account, its user name as the master screen shows it, makes that
    // account this one's master, once.
    private void commitInviteCode(Call call) throws IOException {
        JsonObject user = user(call);
        String master = call.param("InviteCode", "").trim();
        if (data.existingUser(master) == null) {
            call.json(common(false, "邀请码不存在", user));
        } else if (master.equals(call.userName())) {
            call.json(common(false, "不能填写自己的邀请码", user));
        } else if (!user.get("Master").getAsString().isEmpty()) {
            call.json(common(false, "已填写过邀请码", user));
        } else {
            int reward = data.points.get("inviteReward").getAsInt();
            user.addProperty("Master", master);
            user.addProperty("ActiveDaysAgo", 0);
            addCoins(user, reward, "填写邀请码");
            user.getAsJsonArray("DoneTasks").add("new_VerificatioCode");
            call.json(common(true, "填写成功，+" + reward + "金币", user));
        }
    }

    // Read by the app through AQuery's XmlDom.
    private void inviteWindow(Call call) throws IOException {
        JsonObject w = data.points.getAsJsonObject("inviteWindow");
        String reward = String.valueOf(data.points.get("inviteReward").getAsInt());
        call.text("text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><success>1</success><tips>"
                + w.get("tips").getAsString().replace("{reward}", reward) + "</tips><des>"
                + w.get("des").getAsString() + "</des><icon>" + w.get("icon").getAsString() + "</icon></root>");
    }

    private static void addCoins(JsonObject user, int coins, String title) {
        user.addProperty("Coins", user.get("Coins").getAsInt() + coins);
        user.addProperty("AllCoins", user.get("AllCoins").getAsInt() + coins);
        addIncome(user, 0, title, String.valueOf(coins), title);
    }

    private static void addIncome(JsonObject user, int type, String title, String amount, String describe) {
        JsonObject income = new JsonObject();
        income.addProperty("Type", type);
        income.addProperty("Title", title);
        income.addProperty("AddDate", DataStore.now());
        income.addProperty("Amount", amount);
        income.addProperty("Describe", describe);
        prepend(user.getAsJsonArray("Incomes"), income);
    }

    private static void prepend(JsonArray list, JsonElement e) {
        list.add(e);
        for (int i = list.size() - 1; i > 0; i--) {
            list.set(i, list.get(i - 1));
        }
        list.set(0, e);
    }
}
