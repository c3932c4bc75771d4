/*
 * On joining a server, the client gathers the ids of its loaded mods, skips the game, loader, Java
 * and Fabric API entries, and sends the rest as a JSON object with a "mods" array over a custom
 * channel. The payload type is registered once at client start. The JOIN callback then schedules
 * sendModList, which builds the JSON with Gson and sends one ModListPayload.
 */
package com.dalletor.companion;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OLHCompanion implements ClientModInitializer {

	public static final String MOD_ID = "olhcompanion";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final class_2960 CHANNEL_ID = class_2960.method_60655("dalletor", "modcheck");

	private final Gson gson = new Gson();

	public record ModListPayload(String json) implements class_8710 {
		public static final class_8710.class_9154<ModListPayload> ID = new class_8710.class_9154<>(CHANNEL_ID);
		/**
		 * The codec writes the payload's json string to the buffer and reads one string back to
		 * rebuild the record.
		 */
		public static final class_9139<class_2540, ModListPayload> CODEC =
				class_9139.method_56438((payload, buf) -> buf.method_10814(payload.json()),
						buf -> new ModListPayload(buf.method_19772()));

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	@Override
	public void onInitializeClient() {
		LOGGER.info("[OLH Companion] Mod iniciado.");

		// This registration happens at start-up, before any join can trigger a send with this ID.
		PayloadTypeRegistry.playC2S().register(ModListPayload.ID, ModListPayload.CODEC);

		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			// execute queues sendModList on the client's own thread instead of running it inside
			// the JOIN callback.
			client.execute(this::sendModList);
		});
	}

	private void sendModList() {
		try {
			List<String> modIds = new ArrayList<>();

			FabricLoader.getInstance().getAllMods().forEach(mod -> {
				String id = mod.getMetadata().getId();
				// Skip the game, the loader, Java and Fabric API modules
				if (id.equals("minecraft")) return;
				if (id.equals("fabricloader")) return;
				if (id.equals("fabric")) return;
				if (id.equals("java")) return;
				// The prefix check drops every module id such as "fabric-networking-api-v1", while
				// the exact match on "fabric" above covers the bundle id itself.
				if (id.startsWith("fabric-")) return;
				modIds.add(id);
			});

			JsonObject payload = new JsonObject();
			JsonArray modsArray = new JsonArray();
			// The array keeps the order of getAllMods and does not remove duplicate ids.
			modIds.forEach(modsArray::add);
			payload.add("mods", modsArray);

			String json = gson.toJson(payload);
			ClientPlayNetworking.send(new ModListPayload(json));

			LOGGER.info("[OLH Companion] Lista enviada al servidor ({} mods).", modIds.size());
		} catch (Exception e) {
			LOGGER.error("[OLH Companion] Error al enviar lista de mods.", e);
		}
	}
}
