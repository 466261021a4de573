/*
 * Tests BDLiveController against a temporary folder that stands in for the disc root, writing
 * property files under BDMV/JAR before each check. setUp sets bluray.vfs.root, bluray.profile.2
 * and GPR 550, and tearDown clears the two properties. Each check builds a fresh controller after
 * writing its files and reads back titles, flags or GPR 550.
 */
package paramount.bdlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bluray.system.RegisterAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BDLiveControllerTest {
	/**
	 * Paths are relative to the disc root set in setUp.
	 */
	private static final String DISC = "BDMV/JAR/88888/disc.properties";
	private static final String BDLIVE = "BDMV/JAR/88888/bdlive.properties";
	private static final String PREROLL = "BDMV/JAR/89000/preroll.properties";
	/**
	 * Sets both keys that the override cases below need together.
	 */
	private static final String OVERRIDE = "preroll.title=5\npreroll.discid=ABC\n";

	@Rule
	public TemporaryFolder disc = new TemporaryFolder();

	@Before
	public void setUp() {
		// RegisterAccess is one shared instance, so GPR 550 is reset to 1 here for every test.
		System.setProperty("bluray.vfs.root", disc.getRoot().getPath());
		System.setProperty("bluray.profile.2", "YES");
		RegisterAccess.getInstance().setGPR(550, 1);
	}

	@After
	public void tearDown() {
		// GPR 550 is not reset here; the next setUp sets it again.
		System.clearProperty("bluray.vfs.root");
		System.clearProperty("bluray.profile.2");
	}

	private void write(String path, String text) throws IOException {
		File file = new File(disc.getRoot(), path);
		// Creates the BDMV/JAR directories the first time a file is written under them.
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	@Test
	public void discSettingsComeFromDiscProperties() throws IOException {
		write(DISC, "updater.title=60\nredirector.GPR=2100\ncomingsoon.title=48\n");
		BDLiveController controller = new BDLiveController();
		assertEquals(60, controller.getBDLiveTitle());
		assertEquals(2100, controller.getRedirectorGPR());
		assertEquals(48, controller.getComingSoonTitle());
	}

	@Test
	public void discSettingsDefaultWhenMissingOrNotNumbers() throws IOException {
		assertDiscDefaults();
		// "x", the empty string and "4 7" are not plain integers, so the same defaults are
		// expected as with no file.
		write(DISC, "updater.title=x\nredirector.GPR=\ncomingsoon.title=4 7\n");
		assertDiscDefaults();
	}

	private void assertDiscDefaults() {
		BDLiveController controller = new BDLiveController();
		assertEquals(57, controller.getBDLiveTitle());
		assertEquals(2000, controller.getRedirectorGPR());
		assertEquals(47, controller.getComingSoonTitle());
	}

	@Test
	public void bdLiveAvailableByDiscFlag() throws IOException {
		write(DISC, "bdlive.isAvailable=1\n");
		assertTrue(new BDLiveController().isBDLiveAvailable());
	}

	@Test
	public void bdLiveAvailableByDownloadOnlyWhenDiscHasFlag() throws IOException {
		write(DISC, "bdlive.isAvailable=0\n");
		assertFalse(new BDLiveController().isBDLiveAvailable());
		// The downloaded flag counts here because disc.properties has bdlive.isAvailable set, even
		// though its value is 0.
		write(BDLIVE, "bdlive.isAvailable=1\n");
		assertTrue(new BDLiveController().isBDLiveAvailable());
		// Rewriting disc.properties without bdlive.isAvailable turns availability off, even though
		// bdlive.properties still holds 1.
		write(DISC, "updater.title=60\n");
		assertFalse(new BDLiveController().isBDLiveAvailable());
	}

	@Test
	public void logoSkippedWhenOverrideAndGprSetUnderProfile2() throws IOException {
		write(DISC, OVERRIDE);
		assertFalse(new BDLiveController().playLogo());
		// The 1 stored by setUp is expected to be cleared to 0.
		assertEquals(0, RegisterAccess.getInstance().getGPR(550));
	}

	@Test
	public void logoPlaysWithoutProfile2OrOverride() throws IOException {
		write(DISC, "preroll.title=5\n");
		assertTrue(new BDLiveController().playLogo());
		write(DISC, OVERRIDE);
		System.clearProperty("bluray.profile.2");
		// Reset to 1 so the 0 checked next comes from this second call.
		RegisterAccess.getInstance().setGPR(550, 1);
		assertTrue(new BDLiveController().playLogo());
		assertEquals(0, RegisterAccess.getInstance().getGPR(550));
	}

	@Test
	public void logoSkippedByDownloadedPrerollWithoutOverride() throws IOException {
		write(BDLIVE, "preroll.isAvailable=1\n");
		assertFalse(new BDLiveController().playLogo());
	}

	@Test
	public void startUpEndsOnPlaybackTitleWithOverrideUnderProfile2() throws IOException {
		write(DISC, OVERRIDE);
		write(PREROLL, "title.playback=7\ntitle.ending=8\n");
		assertEquals(7, new BDLiveController().getStartUpSequenceEndTitle());
	}

	@Test
	public void startUpEndsOnEndingTitleThenMainMenu() throws IOException {
		write(DISC, OVERRIDE + "mainmenu.title=3\n");
		write(PREROLL, "title.playback=7\ntitle.ending=8\n");
		System.clearProperty("bluray.profile.2");
		assertEquals(8, new BDLiveController().getStartUpSequenceEndTitle());
		// Without preroll.properties, the expected end title falls back to mainmenu.title, 3.
		new File(disc.getRoot(), PREROLL).delete();
		assertEquals(3, new BDLiveController().getStartUpSequenceEndTitle());
	}
}
