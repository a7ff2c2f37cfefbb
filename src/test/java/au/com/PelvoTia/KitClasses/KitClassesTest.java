/*
 * Tests run the plugin end to end through the stub Server. Each test copies the shipped config.yml
 * into plugins/MoW and sends standard output to a buffer. It then feeds scripted lines to
 * Server.main through standard input and checks the printed transcript and the saved tester.yml.
 * Output is restored after each test and tester.yml is deleted, so every test starts with no saved
 * race or class for tester.
 */
package au.com.PelvoTia.KitClasses;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KitClassesTest
{
	/**
	 * The per-player file checked by the join tests; deleting it in stop keeps a saved race or
	 * class from leaking into the next test.
	 */
	private final Path user = Path.of("plugins/MoW/users/tester.yml");
	/**
	 * Kept so stop can put the console stream back after start redirects it.
	 */
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception
	{
		// Creates plugins/MoW if needed and overwrites config.yml with the resources copy on every
		// run, so each test sees the shipped settings rather than an edited leftover.
		Files.write(Files.createDirectories(Path.of("plugins/MoW")).resolve("config.yml"), Files.readAllBytes(Path.of("src/main/resources/config.yml")));
		// From here on, everything printed goes into printed, including Player.sendMessage output
		// and exception lines from the stub server.
		System.setOut(new PrintStream(printed));
	}

	@After
	public void stop() throws Exception
	{
		System.setOut(out);
		Files.deleteIfExists(user);
	}

	private String serve(String... lines) throws Exception
	{
		// The server reads lines until input runs out, so joining the script with newlines makes
		// main process every line and then return.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		Server.main(null);
		// printed is never cleared within a test, so a second serve call returns the first call's
		// output as well.
		return printed.toString();
	}

	@Test
	public void enableLogNamesClassesAndRaces() throws Exception
	{
		// Attaches a root handler that writes to System.out, which is already the capture buffer,
		// so the plugin's enable log lands in printed; flush is needed because StreamHandler
		// buffers its output.
		StreamHandler handler = new StreamHandler(System.out, new SimpleFormatter());
		Logger.getLogger("").addHandler(handler);
		serve();
		handler.flush();
		assertTrue(printed.toString().contains("Warrior, Archer and Races: Human, Orc"));
	}

	@Test
	public void classJoinHandsOutKitAndSavesClass() throws Exception
	{
		// A join line with race.join comes first in each script because each serve call starts a
		// new server with no players.
		assertTrue(serve("join tester race.join", "tester /class join Warrior").matches("(?s).*SWORD, amount=1.*BREAD, amount=5.*"));
		assertTrue(Files.readString(user).contains("Class: Warrior"));
		assertTrue(serve("join tester race.join", "tester /class join Archer").contains("BOW, amount=1"));
		assertTrue(Files.readString(user).contains("Class: Archer"));
	}

	@Test
	public void raceJoinSavesRaceAndSpawnGoesThere() throws Exception
	{
		// The pattern needs two lines ending in spawn before the Orc spawn location appears, which
		// is the Location record's printed form.
		assertTrue(serve("join tester race.join", "tester /race", "tester /race spawn", "tester /race join Orc", "tester /race spawn").matches("(?s)(.*spawn\n){2}.*x=100.0, y=70.0, z=-100.0.*"));
		assertTrue(Files.readString(user).contains("Race: Orc"));
	}

	@Test
	public void giveKitHandsOutWhatItIsGiven() throws Exception
	{
		// Calls giveKit directly, without a server. The stub inventory prints each item it
		// receives, so the amounts 2 and 3 show up in printed.
		new KitClasses().giveKit(new String[] {"BOW", "BREAD"}, new int[] {2, 3}, new Player("tester"));
		assertTrue(printed.toString().matches("(?s).*BOW, amount=2.*BREAD, amount=3.*"));
	}

	@Test
	public void listsRacesAndClassesAndShowsUsageWithoutPermissionOrArgs() throws Exception
	{
		// nobody joins without race.join. The pattern expects, in order: a line for nobody's
		// /races, a usage ending in <class>, the race list and the class list.
		assertTrue(serve("join nobody", "nobody /races", "join tester race.join", "tester /class", "tester /races", "tester /classes").matches("(?s).*\\[nobody] /races.*<class>\n.*Human, Orc\n.*Warrior, Archer.*"));
	}

	@Test
	public void joiningTellsWhatIsMissingThenShowsRace() throws Exception
	{
		assertTrue(serve("join tester race.join", "tester /race join Human", "join tester race.join", "tester /class join Warrior", "join tester race.join").matches("(?s).*not in a race.*not in a class.*named \u00a72<Human>\u00a7rtester.*"));
	}
}
