// Stand-in for the media files the app's servers name (news covers, icons, banners, the game
// video, the update apk): every such path is served from one small placeholder file per kind.
package com.oa.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class MediaService implements Service {
    private final DataStore data;

    MediaService(DataStore data) {
        this.data = data;
    }

    static boolean isMedia(String path) {
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".gif")
                || path.endsWith(".mp4") || path.endsWith(".apk");
    }

    @Override
    public void handle(Call call) throws IOException {
        String path = call.path;
        if (path.endsWith(".mp4")) {
            call.sendFile("video/mp4", bytes("placeholder.mp4"));
        } else if (path.endsWith(".apk")) {
            call.sendFile("application/vnd.android.package-archive", bytes("placeholder.apk"));
        } else if (isMedia(path)) {
            call.send(200, "image/png", bytes("placeholder.png"));
        } else {
            call.notFound();
        }
    }

    private byte[] bytes(String name) throws IOException {
        File f = data.file(name);
        return Call.readAll(new FileInputStream(f));
    }
}
