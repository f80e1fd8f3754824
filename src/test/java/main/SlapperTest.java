/*
 * Runs the plug-in end to end: each test feeds text, one action per line, to a Server built on a
 * temporary folder and checks substrings of what was printed. run sends System.out into a buffer.
 * The Server enables the plug-in when it is built and disables it when the input ends, so two runs
 * in one test share the saved config through the folder. An expected text with a newline inside it
 * requires those two outputs to be adjacent.
 */
package main;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.*;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SlapperTest {
	/**
	 * alice becomes op, moves to 50 70 50 and creates arena 1 there, so later joins of arena 1
	 * teleport to that spot.
	 */
	static final String ARENA = "alice op\nalice tp 50 70 50\nalice /slapper create\n";
	/**
	 * Sign text is split on the bar, so the signs at x 1, 2 and 3 read join arena 1, leave (in
	 * mixed case) and shop.
	 */
	static final String SIGNS = ARENA + "alice sign 1 0 0 slapper|join|1|\nalice sign 2 0 0 Slapper|LEAVE||\nalice sign 3 0 0 slapper|shop||\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private void run(String lines, String... expected) {
		// Cleared so that the second run in a test is checked only against its own output.
		bytes.reset();
		try {
			System.setOut(new PrintStream(bytes, true, "UTF-8"));
			new Server(folder.getRoot()).run(new StringReader(lines));
			for (String text : expected) {
				// Each expected text is searched for in the whole output, so the order between
				// separate expected texts is not checked.
				assertThat(bytes.toString("UTF-8"), containsString(text));
			}
		} catch (ReflectiveOperationException | UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void enablesAndDisables() {
		// With no input the enable line is followed directly by the disable line.
		run("", "Enabled Slapper 1.0\nDisabled Slapper");
	}

	@Test
	public void createNeedsAdmin() {
		// alice still stands at the spawn 0 64 0 when she creates, and bob, never op, gets the
		// error.
		run("alice op\nalice /slapper create\nbob /slapper create", "Created arena at §eworld 0.0 64.0 0.0", "to bob: §c[§eSlapper§c] §fError!");
	}

	@Test
	public void joinAndItsErrors() {
		// No id gives the argument error, x gives the invalid id error, and 1 teleports bob to the
		// arena at 50 70 50.
		run(ARENA + "bob /slapper join\nbob /slapper join x\nbob /slapper join 1", "Insuffcient arguments!",
				"Invalid arena ID\nbob teleported to world 50.0 70.0 50.0");
	}

	@Test
	public void leaveReturnsWhereThePlayerStoodBeforeJoining() {
		// Leave sends bob back to 5 6 7, where he stood before joining.
		run(ARENA + "bob tp 5 6 7\nbob /slapper join 1\nbob /slapper leave", "5.0 6.0 7.0\nto bob: §c[§eSlapper§c] §fYou have");
	}

	@Test
	public void removedArenaIsGoneAndTheRestSurviveARestart() {
		// The second run reloads the saved config: arena 1 stays removed while the arena created
		// as 2 at 50 70 50 is still there.
		run(ARENA + "bob /slapper remove 1\nbob /slapper join 1\nalice /slapper create\nalice /slapper remove 1", "Error!\nbob teleported");
		run("bob /slapper join 1\nbob /slapper join 2", "Arena 1 does not exist!\nbob teleported to world 50.0");
	}

	@Test
	public void lobbyIsKeptInTheConfigAndReloadReadsIt() {
		// The lobby is asked for before any is set, then set by alice at 1 2 3 once she is op.
		run("alice /slapper lobby\nalice op\nalice tp 1 2 3\nalice /slapper setlobby", "not yet been set!", "lobby set!");
		// In the new server alice calls setlobby again while at 0 64 0, yet after the reload lobby
		// takes her to 1 2 3. bob, never op, gets errors for both reload and setlobby.
		run("alice op\nalice /slapper setlobby\nalice /slapper reload\nbob /slapper reload\nbob /slapper setlobby\nalice /slapper lobby", "Reloaded!",
				"Error!\nto bob: §c[§eSlapper§c] §fError!", "1.0 2.0 3.0\nto alice: §aWelcome");
	}

	@Test
	public void noArgumentUnknownArgumentAndConsole() {
		// No argument, an unknown argument and a console sender each get their own message.
		run("bob /slapper\nbob /slapper foo\nconsole /slapper", "Need more args!", "§fError!", "§cOnly players may execute this!");
	}

	@Test
	public void signsAreColouredForAdminsAlone() {
		// alice's first two lines turn green and join is capitalised, while bob, not op, gets a
		// permission message and his sign text passes unchanged.
		run(SIGNS + "bob sign 4 0 0 slapper|join|1|", "§aSlapper|§aJoin|1|", "permission!\nSignChangeEvent slapper|join|1| done");
	}

	@Test
	public void joinLeaveAndShopSigns() {
		// bob, never op, uses alice's signs: join sends him to 50 70 50, leave sends him back to 0
		// 64 0, and shop opens with items in slots 0 and 1.
		run(SIGNS + "bob click 1 0 0\nbob click 2 0 0\nbob click 3 0 0", "50.0\nto bob: §aWelcome", "64.0 0.0\nto bob: §cYou left",
				"bob opened Shop!: [0] Beating Stick [1] §9Wet Fish\n");
	}

	@Test
	public void aClickInTheShopIsCancelled() {
		// The click in slot 1 closes the shop, sends a notice and is cancelled; the click in slot
		// 5 of the reopened shop is cancelled just before the disable.
		run(SIGNS + "alice click 3 0 0\nalice slot 1\nalice click 3 0 0\nalice slot 5",
				"closed Shop!\nto alice: Feature coming soon!!\nInventoryClickEvent cancelled\nalice opened", "cancelled\nDisabled");
	}

	@Test
	public void slapperSignsBreakForAdminsAndNothingBreaksInAnArena() {
		// bob may not break a sign and alice may, but once she is in an arena her break is
		// cancelled even though the broken message still shows.
		run(SIGNS + "bob break 1 0 0\nalice break 1 0 0\nalice /slapper join 1\nalice break 2 0 0", "Signs!!\nBlockBreakEvent cancelled",
				"Broken!\nBlockBreakEvent done", "Broken!\nBlockBreakEvent cancelled");
	}

	@Test
	public void noItemDropsInAnArena() {
		// Dropping is allowed before bob joins and is cancelled after he has joined.
		run(ARENA + "bob drop\nbob /slapper join 1\nbob drop", "PlayerDropItemEvent done", "50.0\nPlayerDropItemEvent cancelled");
	}

	@Test
	public void deathInAnArenaTakesThePlayerOut() {
		// A kill outside an arena leaves the message alone, a kill inside returns bob to 0 64 0
		// and replaces the message, and a self-kill gives the has-died text.
		run(ARENA + "alice kill bob\nbob /slapper join 1\nalice kill bob\nbob /slapper join 1\nbob kill bob", "slain by alice done", "64.0 0.0\nPlayerDeathEvent §c", "§cbob has died!");
	}

	@Test
	public void addTracksThePlayerFor100Ticks() throws Exception {
		// 100 ticks at 50 ms are 5000 ms, so alice must still be tracked at 4.5 s and gone by 5.5
		// s.
		GameListener.add(new Server(folder.getRoot()).getPlayer("alice"));
		Thread.sleep(4500);
		assertTrue(GameListener.players.contains("alice"));
		Thread.sleep(1000);
		assertFalse(GameListener.players.contains("alice"));
	}
}
