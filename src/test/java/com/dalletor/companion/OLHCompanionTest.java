/*
 * Checks that the companion sends its mod-list payload once for each server join. It captures
 * standard output while the stub host joins two servers, then expects the same printed line twice.
 */
package com.dalletor.companion;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OLHCompanionTest {

	@Test
	public void sendsModListOnEveryJoin() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		FabricLoader.main(new String[] {"a.example", "b.example"});
		// Standard output is restored before asserting, so a failure report goes to the real
		// console.
		System.setOut(stdout);
		String line = "dalletor:modcheck ModListPayload[json={\"mods\":[\"olhcompanion\"]}]" + System.lineSeparator();
		assertEquals(line + line, out.toString());
	}
}
