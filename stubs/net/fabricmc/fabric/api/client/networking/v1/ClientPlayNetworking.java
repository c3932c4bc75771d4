// Stand-in for Fabric API's client networking: prints what the server would receive.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_8710;

public class ClientPlayNetworking {

	public static void send(class_8710 payload) {
		System.out.println(payload.method_56479().id().text() + " " + payload);
	}
}
