/*
 * Republishes a city-list response, as a string, to the listener stored in its CityLoader through
 * a fresh publisher.
 */
package com.oa.eastfirst.util;

class CityLoadListener extends EventHub.NoopListener {
    final CityLoader loader;

    CityLoadListener(CityLoader cityloader, EventHub eventhub) {
        eventhub.super();
        loader = cityloader;
    }

    @Override
    public void onEvent(EventHub.Event event) {
        String s = event.getPayload().toString();
        EventHub eventhub = new EventHub();
        EventHub.Publisher publisher = eventhub.new Publisher();
        // The callback is read when the event fires, and dispatch skips a null one.
        publisher.addListener(loader.callback);
        publisher.publish(s);
    }
}
