// Stand-in for the game portal pcgame.games.example: api/GetGameListEx.aspx answers the game
// list (GameDateList: search keys, desks of apps, standard and senior games) from
// server-data/games.json; a desk's "url" or ?Desk=<Code> narrows the desks to that one.
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class GameService implements Service {
    private final DataStore data;

    GameService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (!call.path.equals("/api/getgamelistex.aspx")) {
            call.notFound();
            return;
        }
        JsonObject reply = data.games.deepCopy();
        String desk = call.param("Desk", "");
        if (!desk.isEmpty()) {
            JsonArray desks = new JsonArray();
            for (JsonElement e : data.games.getAsJsonArray("DeskList")) {
                if (desk.equalsIgnoreCase(e.getAsJsonObject().get("Code").getAsString())) {
                    desks.add(e);
                }
            }
            reply.add("DeskList", desks);
        }
        call.json(reply);
    }
}
