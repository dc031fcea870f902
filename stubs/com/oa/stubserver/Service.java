// Stand-in for one of the app's web servers (hosts under .example); StubServer hands each request
// to the Service registered for its Host header.
package com.oa.stubserver;

import java.io.IOException;

interface Service {
    void handle(Call call) throws IOException;
}
