/*
 * Each test deletes the plugins folder, builds a new Server, which enables the plug-in, and makes
 * Admin an op. Console lines then go through Server.dispatch, and System.out, redirected into a
 * byte buffer, is read back as what players and the console were sent. The files under
 * plugins/ChatLog are checked as raw YAML text. run clears the buffer before it dispatches, so
 * each reply holds only the output of its own lines; the first test can still see the enable
 * message because it calls run nowhere.
 */
package at.belvinix.chatlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.belvinix.chatlog.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in as the stand-in server enables it, in a fresh plugins folder each time, and
 * reads what the players are sent and what lands in plugins/ChatLog.
 */
class ChatLogTest {

	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void enable() throws Exception {
		if (Files.exists(Path.of("plugins"))) {
			try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
				// Reverse order deletes children before their folders, because File.delete fails
				// on a directory that isn't empty; without this, logs and the blacklist from an
				// earlier test would carry over.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Autoflush is on, so each println reaches the buffer as soon as it is written.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// Constructing the Server enables the plug-in at once, so its enable message lands in the
		// buffer that was just set up.
		server = new Server();
		// An op has every permission in this Player, so Admin passes the command gate and Bob does
		// not.
		server.dispatch("op Admin");
	}

	@AfterEach
	void restore(){
		System.setOut(stdout);
	}

	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Throws if the file is missing, which fails the test.
	 */
	static String read(String file) throws Exception {
		return Files.readString(Path.of("plugins/ChatLog", file));
	}

	@Test
	void enableAnnouncesAndSeedsTheBlacklist() throws Exception {
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("§6Chatlog§7 > §aSuccessfully enabeled!"));
		assertEquals("Blacklist:\n- test\n", read("blacklist.yml"));
	}

	@Test
	void chatLineLandsInBothLogs() throws Exception {
		run("Bob hello world");
		// The shared log puts the sender's name before the message; the player's own file leaves
		// it out.
		assertTrue(read("chatlog.yml").matches("Chatlog:\n- '\\[\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Bob hello world'\n"));
		assertTrue(read("Players/Bob.yml").matches("Chatlog:\n- '\\[[-\\d :]+\\] hello world'\n"));
		// chat events come on separate threads at once; no line may be lost or garbled
		run("Eve hi");
		ExecutorService threads = Executors.newFixedThreadPool(2);
		// invokeAll waits for both threads, and get rethrows anything a dispatch threw, so a
		// failure inside a thread also fails the test.
		for (Future<Object> done : threads.invokeAll(List.of(chatter("Bob"), chatter("Eve")))) {
			done.get();
		}
		threads.shutdown();
		// 1 + 1 + 2 × 200 = 402 entries; splitting on "\n- " gives the "Chatlog:" header plus one
		// piece per entry, 403 in all.
		assertEquals(403, read("chatlog.yml").split("\n- ").length);
		// Only the count of "line N" entries after "hi" is fixed at 200, not their order.
		assertTrue(read("Players/Eve.yml").matches("Chatlog:\n- '\\[[-\\d :]+\\] hi'\n(- '\\[\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\] line \\d+'\n){200}"));
	}

	Callable<Object> chatter(String name){
		return () -> {
			for (int i = 0; i < 200; i++) {
				server.dispatch(name + " line " + i);
			}
			return null;
		};
	}

	@Test
	void helpListsTheSubcommands() throws Exception {
		String reply = run("Admin /cl help");
		assertTrue(reply.contains("§6/cl filter <Player> <word> §f» §ashows all messages that contain the given word!"));
		assertTrue(reply.contains("§6/cl blacklist remove <word>"));
		// a handled command answers true, so the server sends no usage line after it
		assertFalse(reply.endsWith("] /cl\n"));
	}

	@Test
	void blacklistAddListAndRemoveAreSaved() throws Exception {
		assertTrue(run("Admin /cl blacklist add hello").contains("§aSuccessfully added the word: §6'hello'§a!"));
		assertTrue(run("Admin /cl blacklist add hello").contains("§cThis word already exists!"));
		assertEquals("Blacklist:\n- test\n- hello\n", read("blacklist.yml"));
		String list = run("Admin /cl blacklist list");
		assertTrue(list.contains("» §atest\n") && list.contains("» §ahello\n"));
		assertTrue(run("Admin /cl blacklist remove test").contains("§aSuccessfully removed the word: §6'test'§a!"));
		assertTrue(run("Admin /cl blacklist remove test").contains("§cThis word doesn't exist!"));
		assertEquals("Blacklist:\n- hello\n", read("blacklist.yml"));
	}

	@Test
	void filterByBlacklistAndByWord() throws Exception {
		run("Admin /cl blacklist add bad", "Bob a bad test line", "Bob a clean line");
		String all = run("Admin /cl filter Bob");
		assertTrue(all.contains("§c[") && all.contains("] a bad test line\n") && !all.contains("clean"));
		// The line contains two blacklisted words, bad and test, but must be listed once.
		assertEquals(all.indexOf("a bad test line"), all.lastIndexOf("a bad test line"));
		String word = run("Admin /cl filter Bob clean");
		assertTrue(word.contains("] a clean line\n") && !word.contains("test"));
		assertTrue(run("Admin /cl filter Bob nothing").contains("§aThis player didn't say §6nothing§a!"));
		// an offline or unknown player is not reported as clean
		assertEquals(2, run("Admin /cl filter Alice", "Admin /cl filter Alice bad").split("§cThis player isn't online!", -1).length - 1);
		// A new Server enables the plug-in again over the same folder without deleting it, so the
		// filter has to read what was saved to disk. The new server starts with no players, so
		// Admin is made op again and Bob's refused command brings him online.
		server = new Server();
		assertTrue(run("op Admin", "Bob /cl help", "Admin /cl filter Bob").contains("] a bad test line\n"));
	}

	@Test
	void gateRefusesWithoutPermissionOrArguments() throws Exception {
		assertTrue(run("Bob /cl help").contains("§cYou can't execute this command!"));
		assertTrue(run("Admin /cl").contains("§cIncorrect usage!"));
		// A filter without a player must answer with one usage message, not two.
		assertEquals(1, run("Admin /cl filter").split("Incorrect usage!", -1).length - 1);
		assertTrue(run("Admin /cl nothing").contains("§cIncorrect usage!"));
	}

	@Test
	void secondEventMovesTheCalendarOn() throws Exception {
		Calendar enabled = Main.getMain().playermanager.calendar;
		// Polls every 100 ms for up to about 3 s, which gives the 20-tick (1 s) task time to
		// replace the calendar.
		for (int i = 0; i < 30 && !Main.getMain().playermanager.calendar.after(enabled); i++) {
			Thread.sleep(100);
		}
		assertTrue(Main.getMain().playermanager.calendar.after(enabled));
	}
}
