/*
 * Drives the clan commands through the console host as scripted lines: "join x", "x: /command",
 * "hit a b", "move x X Y Z" and "tick n". Each test checks the printed text and the Clans.yml and
 * Data.yml files read back from the data folder. In the fixture, bob owns Foo, amy is a plain
 * member and cat is an outsider with no clan, used for rejections and for messages that must not
 * reach him.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import m.h.clans.controller.Clan;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class ClanTest extends HostTest {

	// bob owns Foo, amy is its member
	void fooWithAmy() throws Exception {
		// start() restarts the host on the test's own temp folder, so no clan is left over from
		// another test.
		start();
		// amy's accept must come after bob's invite; otherwise she would get "You have no invite".
		run("join bob", "join amy", "join cat", "bob: /clan create Foo", "bob: /clan invite amy", "amy: /clan accept Foo");
	}

	@Test
	void theOwnerLeavesLastAndTheLastMemberRemovesTheClan() throws Exception {
		fooWithAmy();
		// A taken name is refused even to a player who is in no clan.
		assertTrue(run("cat: /clan create Foo").contains("The clan Foo already exists."));
		assertTrue(run("cat: /clan create").contains("~Oops! You forgot something: /clan create [clanname]"));
		// The owner cannot leave while owning; ownership must be passed first.
		assertTrue(run("bob: /clan leave").contains("Pass ownership"));
		run("bob: /clan passowner amy", "bob: /clan leave");
		String info = run("amy: /clan i");
		// After passowner and bob's leave, amy is both the owner and the only member.
		assertTrue(info.contains("Owner: amy") && info.contains("Members: amy"), info);
		run("amy: /clan leave");
		// When the last member leaves, the clan's section is removed and both players' .Clan
		// entries are gone.
		assertFalse(yml("Clans").contains("Foo"));
		assertNull(yml("Data").getString(id("amy") + ".Clan"));
		assertNull(yml("Data").getString(id("bob") + ".Clan"));
	}

	@Test
	void topListsTheLargestClansUpToItsSize() throws Exception {
		// config() writes config.yml before fooWithAmy starts the server, so the size of 1 is read
		// when the plugin enables.
		config("Clans:\n  Top-Clan-List-Size: 1\n");
		fooWithAmy();
		run("cat: /clan create Bar");
		String top = run("cat: /clan top");
		// Foo has 2 members and Bar has 1, so with a size of 1 only Foo is shown, while list shows
		// every clan, with Bar second.
		assertTrue(top.contains("1. Foo (2 members)") && !top.contains("Bar"), top);
		assertTrue(run("cat: /clan list").contains("2. Bar (1 members)"));
	}

	@Test
	void ranksDecideWhoInvitesKicksPromotesAndDemotes() throws Exception {
		fooWithAmy();
		assertTrue(run("amy: /clan invite cat").contains("You need to be a clan Moderator to do that."));
		// promote with no rank makes amy a Moderator, which lets her invite but not promote.
		run("bob: /clan promote amy");
		assertTrue(run("amy: /clan promote bob").contains("You need to be a clan Admin to do that."));
		run("amy: /clan invite cat", "amy: /clan deinvite cat");
		assertTrue(run("cat: /clan accept Foo").contains("You have no invite"));
		run("amy: /clan invite cat", "cat: /clan accept Foo");
		assertTrue(run("amy: /clan kick bob").contains("You can't do that to bob."));
		run("amy: /clan kick cat");
		// The members list keeps join order with cat removed.
		assertEquals(List.of("bob", "amy"), yml("Clans").getStringList("Foo.members"));
		run("bob: /clan promote amy admin");
		assertEquals(List.of("amy"), yml("Clans").getStringList("Foo.isAdmin"));
		// Demoting an Admin moves them back to isPromoted (Moderator) and empties isAdmin.
		run("bob: /clan demote amy");
		assertEquals(List.of("amy"), yml("Clans").getStringList("Foo.isPromoted"));
		assertEquals(List.of(), yml("Clans").getStringList("Foo.isAdmin"));
		// Each command given without an argument prints its usage, which starts with "~Oops!".
		for (String command : new String[] { "invite", "deinvite", "accept", "kick", "promote", "demote", "passowner" }) {
			assertTrue(run("bob: /clan " + command).contains("~Oops!"), command);
		}
	}

	@Test
	void adminsSetTagAndDescriptionMembersTheirNickname() throws Exception {
		fooWithAmy();
		assertTrue(run("amy: /clan tag AM").contains("You need to be a clan Admin"));
		run("bob: /clan tag FO", "bob: /clan desc We build", "amy: /clan nick Ames");
		assertEquals("FO", yml("Clans").getString("Foo.Tag"));
		assertEquals("We build", yml("Clans").getString("Foo.description"));
		assertEquals("Ames", yml("Data").getString(id("amy") + ".Clan-Nickname"));
		// "reset" removes the key instead of storing the word.
		run("bob: /clan tag reset", "amy: /clan nickname reset");
		assertNull(yml("Clans").getString("Foo.Tag"));
		assertNull(yml("Data").getString(id("amy") + ".Clan-Nickname"));
	}

	@Test
	void anAllianceNeedsBothClansAndEnemyEndsIt() throws Exception {
		fooWithAmy();
		// A one-sided ally request changes nothing; Foo.allies stays empty until Bar asks too.
		run("cat: /clan create Bar", "bob: /clan ally Bar");
		assertEquals(List.of(), yml("Clans").getStringList("Foo.allies"));
		run("cat: /clan ally Foo");
		assertEquals(List.of("Bar"), yml("Clans").getStringList("Foo.allies"));
		assertEquals(List.of("Foo"), yml("Clans").getStringList("Bar.allies"));
		// enemy from either side removes the alliance from both clans' lists.
		run("cat: /clan enemy Foo");
		assertEquals(List.of(), yml("Clans").getStringList("Foo.allies"));
		assertEquals(List.of(), yml("Clans").getStringList("Bar.allies"));
		assertTrue(run("bob: /clan ally Nope").contains("There is no other clan called Nope."));
	}

	@Test
	void membersCannotHurtEachOtherUntilFriendlyFireIsOn() throws Exception {
		fooWithAmy();
		// A clanmate's hit is cancelled but an outsider's is not, until the owner's /clan ff.
		assertTrue(run("hit amy bob").contains("amy could not hurt bob"));
		assertTrue(run("hit cat bob").contains("cat hurt bob"));
		run("bob: /clan ff");
		assertTrue(run("hit amy bob").contains("amy hurt bob"));
	}

	@Test
	void chatModesSendToTheWorldTheClanOrItsAllies() throws Exception {
		fooWithAmy();
		// Each output line starts with the receiving player in brackets; the default format
		// "<name> message" is used for cat, who has no clan.
		assertTrue(run("cat: hi").contains("[bob] <cat> hi"));
		run("cat: /clan create Bar", "bob: /clan ally Bar", "cat: /clan ally Foo");
		// In global chat, bob's line carries his clan and rank as "[Foo|Owner]".
		assertTrue(run("bob: hey").contains("[cat] [Foo|Owner] <bob> hey"));
		assertTrue(run("bob: /clan chat").contains("You now talk in CLAN chat."));
		String out = run("bob: secret");
		// CLAN mode reaches amy but not cat, although cat's clan is an ally.
		assertTrue(out.contains("[amy] [Foo] bob [") && !out.contains("[cat]"), out);
		assertTrue(run("bob: /clan c").contains("ALLY"));
		assertTrue(run("bob: friends").contains("[cat] [Foo] bob ["));
		run("bob: /clan chat");
		assertEquals("GLOBAL", yml("Data").getString(id("bob") + ".Chat"));
	}

	@Test
	void hqWarpsAtOnceUnlessAnOutsiderIsNear() throws Exception {
		start();
		run("join bob", "bob: /clan create Foo", "bob: /clan hq", "move bob 500 64 500", "bob: /clan sethq", "bob: /clan setrally");
		FileConfiguration clans = yml("Clans");
		assertTrue(clans.contains("Foo.HQ") && clans.contains("Foo.Rally"));
		// With no outsider online, /clan hq warps bob to the HQ at once.
		run("move bob 0 64 0", "bob: /clan hq");
		assertEquals(500, host.player("bob").getLocation().getX());
		run("move bob 0 64 0", "join cat");
		// Once cat is online, the warp waits 5 seconds, and a task is kept under bob's name in
		// Clan.tasks.
		assertTrue(run("bob: /rally").contains("warping in 5 seconds"));
		assertTrue(Clan.tasks.containsKey("bob"));
		// 5 seconds is 100 ticks: after 99 ticks bob is still at x 0, and the 100th tick moves him
		// to 500.
		run("tick 99");
		assertEquals(0, host.player("bob").getLocation().getX());
		run("tick");
		assertEquals(500, host.player("bob").getLocation().getX());
	}
}
