// Stand-in for Fabric Loader: the loaded mods, and the host's start.
package net.fabricmc.loader.api;

import com.dalletor.companion.OLHCompanion;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class FabricLoader {

	public static FabricLoader getInstance() {
		return new FabricLoader();
	}

	public List<ModContainer> getAllMods() throws IOException {
		// Unlike Fabric Loader, this stub lists four fixed ids plus the id read from every
		// fabric.mod.json resource on the classpath.
		List<String> ids = new ArrayList<>(List.of("minecraft", "java", "fabricloader", "fabric-api"));
		for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
				ids.add(JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString());
			}
		}
		return ids.stream().<ModContainer>map(id -> () -> () -> id).toList();
	}

	public interface ModContainer {

		ModMetadata getMetadata();
	}

	public interface ModMetadata {

		String getId();
	}

	public static void main(String[] servers) {
		new OLHCompanion().onInitializeClient();
		for (String server : servers) {
			ClientPlayConnectionEvents.JOIN.forEach(listener -> listener.onPlayReady(server, null, Runnable::run));
		}
	}
}
