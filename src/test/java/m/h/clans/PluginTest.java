/*
 * Checks what enabling the plugin sets up and the plugin's general commands. These are the data
 * files, the menus, /clanload with its update, the command aliases, tab completion and the
 * PlaceholderAPI placeholders. Clickable menu parts print the command they run as "<...>" after
 * the text.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class PluginTest extends HostTest {

	@Test
	void enableWritesTheDataFilesAndClanShowsItsMenu() throws Exception {
		start();
		for (String file : new String[] { "Data", "Clans", "Claims", "config" }) {
			assertTrue(new File(dir, file + ".yml").exists(), file);
		}
		// Without the PlaceholderAPI plugin loaded, enabling prints this notice to the server
		// output.
		assertTrue(host.server.out.toString().contains("PlaceholderAPI not detected!"));
		String out = run("join bob", "bob: /clan");
		assertTrue(out.contains("[Member]  </clan Member>"), out);
		assertTrue(out.contains("[Owner]  </clan Owner>"), out);
		// The first join stored GLOBAL as bob's chat mode.
		assertEquals("GLOBAL", yml("Data").getString(id("bob") + ".Chat"));
	}

	@Test
	void clanloadNeedsItsPermissionAndUpdateRestoresTheDefaults() throws Exception {
		start();
		// By default a zombie keeps its drop.
		assertTrue(run("kill zombie").contains("dropped [ROTTEN_FLESH x1]"));
		// The new config takes effect only after a reload by someone with clans.reload; /cl is an
		// alias of /clanload.
		config("Clans:\n  Allow-Monster-Loot: false\n");
		assertTrue(run("join bob", "bob: /clanload").contains("You are not authorized!"));
		String out = run("join op clans.reload", "op: /cl");
		assertTrue(out.contains("no longer drop poop") && out.contains("Reloaded all data files"), out);
		assertTrue(run("kill zombie").contains("dropped []"));
		// "update" rewrites config.yml to its defaults, so loot drops again.
		assertTrue(run("console clanload update").contains("[console] [Clans]: Configs are now updated to default"));
		assertTrue(yml("config").getBoolean("Clans.Allow-Monster-Loot"));
		assertTrue(run("kill zombie").contains("dropped [ROTTEN_FLESH x1]"));
	}

	@Test
	void hqVaultAndRallyRunTheClanCommands() throws Exception {
		start();
		String out = run("join bob", "bob: /hq", "bob: /vault", "bob: /rally");
		// Splitting with -1 keeps trailing empty parts, so three messages give 4 parts, and 4 - 1
		// = 3: hq, vault and rally each print once.
		assertEquals(3, out.split("You are not in a clan.", -1).length - 1, out);
	}

	@Test
	void rankMenusListTheirCommandsToClick() throws Exception {
		start();
		run("join bob");
		assertTrue(run("bob: /clan member").contains("/clan create [clanname]  </clan create >"));
		// Rank menus match the sub-command whatever its case.
		assertTrue(run("bob: /clan Moderator").contains("/clan kick [playername]  </clan kick >"));
		assertTrue(run("bob: /clan admin").contains("/clan sethq  </clan sethq>"));
		run("bob: /clan create Foo");
		String out = run("bob: /clan owner");
		// The owner menu names the clan, clickable to /c i, and leaves out /clan invite.
		assertTrue(out.contains("CLAN: {Foo}  </c i>") && out.contains("/clan unclaimall  </clan unclaimall>"), out);
		assertFalse(out.contains("/clan invite"), out);
		assertTrue(run("bob: /clan rank").contains("You are a clan Owner"));
		assertTrue(run("bob: /clan plugin").contains("Clans v1.0 by m.h"));
		assertTrue(run("bob: /clan nothing").contains("Unknown sub command"));
		// Tab completion of "pa" offers passowner.
		assertTrue(run("tab bob /clan pa").contains("[passowner]"));
	}

	@Test
	void placeholdersGiveTheClanAndRankOrNothing() throws Exception {
		start("PlaceholderAPI");
		String out = run("join bob", "join amy", "bob: /clan create Foo", "papi bob %clans_name%/%clans_rank%", "papi amy [%clans_name%%clans_rank%]");
		// Amy, who is in no clan, gets empty text for both placeholders, so her line prints as
		// "[]".
		assertTrue(out.contains("Foo/Owner") && out.contains("[]"), out);
	}
}
