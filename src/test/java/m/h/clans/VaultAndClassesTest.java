/*
 * Tests the shared clan vault and the class, profession and purchase commands. These rely on the
 * optional Vault and Classes plugins; the host's "money" line and bank hold players' balances.
 * Items are put into an open view with "put player slot item count", and "close" fires the close
 * event that stores the vault.
 */
package m.h.clans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class VaultAndClassesTest extends HostTest {

	@Test
	void theVaultIsSharedByTheClanAndKeptOverARestart() throws Exception {
		start();
		run("join bob", "join amy", "join cat", "bob: /clan create Foo", "bob: /clan invite amy", "amy: /clan accept Foo");
		assertTrue(run("cat: /clan vault").contains("You are not in a clan."));
		// Closing the view stores slot 0's diamonds under Foo.
		run("bob: /clan vault", "put bob 0 diamond 3", "close bob");
		// chest is an alias, and amy sees the same contents as bob.
		assertTrue(run("amy: /clan chest").contains("[amy] opened CLAN VAULT: 0=DIAMOND x3"));
		// start() clears Utils.menus, so the diamonds seen after the restart must come from the
		// kept data folder.
		start();
		assertTrue(run("join bob", "bob: /clan vault").contains("[bob] opened CLAN VAULT: 0=DIAMOND x3"));
	}

	@Test
	void classesAndTheFarmToolAreBoughtThroughVault() throws Exception {
		start("Vault", "Classes");
		run("join bob", "money bob 1500");
		assertTrue(run("bob: /clan class t").contains("Your class is now Tamer"));
		// The switch to Explosives Expert is refused for lack of money, and bob stays a Tamer.
		assertTrue(run("bob: /clan class ee").contains("You need $1,000.00 for that."));
		assertEquals("Tamer", yml("Data").getString(id("bob") + ".Clan-Class"));
		run("bob: /clan buy farmtool", "bob: /clan tamer");
		// Of the starting 1500, 1250 was spent across the Tamer class, the farm tool and /clan
		// tamer.
		assertEquals(250, host.bank.get("bob"));
		String inventory = host.player("bob").getInventory().toString();
		assertTrue(inventory.contains("DIAMOND_HOE x1 \"\u00a77[\u00a73\u00a7oClans\u00a77] \u00a72\u00a7oFarming Tool\"") && inventory.contains("BONE x1"), inventory);
	}

	@Test
	void boomPropelsAnExplosivesExpertOnceEveryTenSeconds() throws Exception {
		start("Vault", "Classes");
		run("join bob", "money bob 1000", "bob: /clan class ee");
		assertTrue(run("bob: /clan boom").contains("You have propelled yourself."));
		assertTrue(host.player("bob").getVelocity().getY() > 0);
		// go is an alias of boom and falls within the 10-second cooldown.
		assertTrue(run("bob: /clan go").contains("You are on a 10 second cooldown"));
		// 10 seconds is 200 ticks, after which boom works again.
		assertTrue(run("tick 200", "bob: /clan boom").contains("You have propelled yourself."));
	}

	@Test
	void professionsNeedTheClassesAddonAndTheEngineerHisWorkbench() throws Exception {
		start();
		run("join bob");
		for (String command : new String[] { "boom", "class ee", "buy farmtool", "profession", "prof progress" }) {
			// Each of these needs the Classes plugin.
			assertTrue(run("bob: /clan " + command).contains("doesn't have the 'Classes' Addon"), command);
		}
		start("Classes");
		run("join bob");
		assertTrue(run("bob: /clan wb").contains("You need to have the 'Engineer' Profession"));
		FileConfiguration data = yml("Data");
		// The profession is written straight into Data.yml while the server runs; wb and w are
		// aliases.
		data.set(id("bob") + ".Clan-Profession", "Engineer");
		data.save(new File(dir, "Data.yml"));
		assertTrue(run("bob: /clan w").contains("[bob] opened Crafting Table"));
		assertTrue(run("bob: /clan prof prog").contains("Profession: Engineer"));
		assertTrue(run("bob: /clan profession").contains("Explosives Expert - propel yourself"));
	}
}
