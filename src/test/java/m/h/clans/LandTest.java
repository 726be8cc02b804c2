/*
 * Tests clan land claims and the titles players see on entering land, with the optional outside
 * plugins hEssentials and Shield. Claims.yml keys a claim by world and chunk as "world,cx,cz". For
 * example, block 300 gives floor(300/16) = 18, and block 320 gives 20. The host's "tick" lines let
 * the plugin notice a move and print each player's title.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import m.h.clans.shield.Activate;

import org.junit.jupiter.api.Test;
import org.spigotmc.hessentials.commands.claim.ClaimUtil;

class LandTest extends HostTest {

	// bob's clan Foo claims the chunk at 300,300 (world,18,18); cat has no clan
	void fooClaims(String... outside) throws Exception {
		// The names passed in load those outside plugins alongside Clans.
		start(outside);
		run("join bob", "join cat", "bob: /clan create Foo", "move bob 300 64 300", "bob: /clan claim");
	}

	@Test
	void claimsNeedAnAdminAndFreeLandOutsideSpawn() throws Exception {
		fooClaims();
		run("join op clans.claim.bypass", "join amy", "bob: /clan invite amy", "amy: /clan accept Foo");
		assertTrue(run("bob: /clan claim").contains("already claimed by Foo"));
		assertTrue(run("amy: /clan claim").contains("You need to be a clan Admin"));
		assertTrue(run("cat: /clan claim").contains("You are not in a clan."));
		// Bob at 0,0 is within 100 blocks of spawn and is refused, unlike op.
		assertTrue(run("move bob 0 64 0", "bob: /clan claim").contains("within 100 blocks of spawn"));
		run("op: /clan create Op", "op: /clan claim", "move bob 320 64 300", "bob: /clan claim");
		assertEquals(Set.of("world,18,18", "world,20,18", "world,0,0"), yml("Claims").getKeys(false));
		// Chunk 0,0 belongs to the Op clan, so bob cannot unclaim it.
		assertTrue(run("move bob 0 64 0", "bob: /clan unclaim").contains("This land isn't your clan's."));
		run("move bob 300 64 300", "bob: /clan unclaim");
		assertEquals(Set.of("world,20,18", "world,0,0"), yml("Claims").getKeys(false));
		run("bob: /clan unclaimall");
		assertEquals(Set.of("world,0,0"), yml("Claims").getKeys(false));
		// The last member leaving also removes all of the clan's claims.
		run("op: /clan leave");
		assertEquals(Set.of(), yml("Claims").getKeys(false));
	}

	@Test
	void enteringAClaimShowsItsClanRedToOthersGreenToItsMembersAndAllies() throws Exception {
		fooClaims();
		// Without a tag, a member sees the clan name in green bold with the clan's description in
		// grey.
		assertTrue(host.line("tick 20").contains("[bob] title: \u00a7a\u00a7lFoo | \u00a7r\u00a77A new clan"));
		run("join amy", "bob: /clan invite amy", "amy: /clan accept Foo", "join dan", "dan: /clan create Bar", "bob: /clan ally Bar", "dan: /clan ally Foo");
		// bob moves away while the others enter; with tag FO, each title shows "#FO".
		run("bob: /clan tag FO", "move bob 0 64 0", "move cat 301 64 301", "move amy 302 64 302", "move dan 303 64 303");
		String out = host.line("tick 20");
		assertTrue(out.contains("[cat] title: \u00a77#\u00a7c\u00a7lFO"), out);
		// The tag is red for cat, an outsider, and green for amy, a member, and dan, from allied
		// Bar.
		assertTrue(out.contains("[amy] title: \u00a77#\u00a7a\u00a7lFO") && out.contains("[dan] title: \u00a77#\u00a7a\u00a7lFO"), out);
		assertTrue(run("move cat 200 64 200", "tick 40").contains("[cat] title: Wilderness"));
		assertTrue(run("move cat 0 64 0", "tick 20").contains("[cat] title: Spawn"));
	}

	@Test
	void leavingAClaimForAnHEssentialsClaimIsNoWilderness() throws Exception {
		fooClaims("hEssentials");
		// Block 200 lies in chunk floor(200/16) = 12, so cat's move to 200,200 lands in this
		// hEssentials claim.
		ClaimUtil.claims.add("world,12,12");
		run("move cat 300 64 300", "tick 20");
		assertFalse(run("move cat 200 64 200", "tick 20").contains("Wilderness"));
		// The claims list is static, so it is cleared for the later tests.
		ClaimUtil.claims.clear();
	}

	@Test
	void withShieldClanLandIsRaidableByNight() throws Exception {
		fooClaims("Shield");
		run("join amy", "bob: /clan invite amy", "amy: /clan accept Foo");
		// The world starts at time 1000, which counts as day, so the shield holds and no RAIDABLE
		// is shown.
		String day = run("move cat 300 64 300", "tick 20");
		assertTrue(day.contains("[cat] title: Foo") && !day.contains("RAIDABLE"), day);
		// cat leaves and re-enters after time 14000, so his title is worked out again at night.
		run("move cat 200 64 200", "time 14000", "tick 20", "move cat 300 64 300", "move amy 300 64 300");
		String night = host.line("tick 20");
		// At night the outsider sees red RAIDABLE, while member amy still gets the green title.
		assertTrue(night.contains("[cat] title: \u00a7c\u00a7lFoo | \u00a7r\u00a74\u00a7lRAIDABLE") && night.contains("[amy] title: \u00a7a\u00a7lFoo"), night);
	}

	@Test
	void raidCommandNeedsShieldManualShieldAndPermission() throws Exception {
		start();
		assertTrue(run("join bob", "bob: /clan raid").contains("don't have the 'Shield' Addon"));
		start("Shield");
		// Manual-Shield is off unless the config sets it, so even a permitted op is refused.
		assertTrue(run("join op clans.raid.change clans.reload", "op: /clan raid").contains("doesn't allow manual raid time changes"));
		assertTrue(run("console clan raid").contains("[console] [Clans]: Your server doesn't allow manual raid"));
		config("Clans:\n  Manual-Shield: true\n");
		// /clanload rereads the changed config before bob joins.
		run("op: /clanload", "join bob");
		boolean shield = Activate.raidShield;
		// bob lacks clans.raid.change; op's toggle is announced to every player and flips
		// Activate.raidShield.
		assertTrue(run("bob: /clan raid").contains("You don't have permission to do that."));
		assertTrue(run("op: /clan raid").contains("[bob] [Clans]: Clan lands are now"));
		assertNotEquals(shield, Activate.raidShield);
		// The console toggles the shield back, even after the night time set here.
		run("time 14000", "tick 40", "console clan raid");
		assertEquals(shield, Activate.raidShield);
	}
}
