// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class ClientPlayConnectionEvents {

	public static final Event JOIN = new Event();

	/**
	 * Unlike Fabric API's Event, listeners sit in a plain list with no invoker.
	 */
	public static class Event extends ArrayList<Join> {

		public void register(Join listener) {
			add(listener);
		}
	}

	public interface Join {

		void onPlayReady(Object handler, Object sender, Executor client);
	}
}
