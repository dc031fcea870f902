/*
 * Minimal publish/subscribe in which a Publisher keeps a set of Listeners and wraps each published
 * payload in an Event whose source is the publisher. Event, NoopListener and Publisher are inner
 * classes, so creating them needs an EventHub instance.
 */
package com.oa.eastfirst.util;

import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashSet;

public class EventHub {
	public class Event extends EventObject {
		private Object payload;

		public Event(Object source, Object payload) {
			super(source);
			this.payload = payload;
		}

		public Object getPayload() {
			return this.payload;
		}
	}

	public interface Listener extends EventListener {
		public void onEvent(Event event);
	}

	public class NoopListener implements Listener {
		@Override
		public void onEvent(Event event) {
		}
	}

	public class Publisher {

		/**
		 * The set is created on the first addListener call. Being a HashSet, it ignores repeated
		 * adds and gives no fixed call order.
		 */
		private Collection<Listener> listeners;

		private void dispatch(Event event) {
			for (Listener l : this.listeners) {
				if (l != null) {
					l.onEvent(event);
				}
			}
		}

		public void addListener(Listener l) {
			if (this.listeners == null) {
				this.listeners = new HashSet<Listener>();
			}
			this.listeners.add(l);
		}

		public void publish(Object payload) {
			// Publishing before any listener is added does nothing.
			if (this.listeners != null) {
				this.dispatch(new Event(this, payload));
			}
		}
	}
}
