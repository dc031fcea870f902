// Stand-in for the analytics host stats.example: a.gif records each event (its query) and
// answers with the placeholder image, as a tracking pixel does.
package com.oa.stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class StatsService implements Service {
    final List<String> events = new ArrayList<String>();
    private final MediaService media;

    StatsService(MediaService media) {
        this.media = media;
    }

    @Override
    public void handle(Call call) throws IOException {
        synchronized (events) {
            events.add(call.params.toString());
        }
        media.handle(call);
    }
}
