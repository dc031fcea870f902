/*
 * A JUnit RunListener that starts StubServer from the directory named by the stubserver.dir system
 * property, falling back to stubs relative to the working directory. The run-start and per-test
 * hooks both call it, so repeated calls are expected.
 */
package com.oa.eastfirst;

import com.oa.stubserver.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

/**
 * Starts the stand-in for the app's servers before the first test (surefire's "listener"
 * property), outside Robolectric's sandbox; StubServer.start runs only once per JVM.
 */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start(new File(System.getProperty("stubserver.dir", "stubs")));
    }

    // Also here, in case a runner reports no run start.
    @Override
    public void testStarted(Description description) throws Exception {
        testRunStarted(description);
    }
}
