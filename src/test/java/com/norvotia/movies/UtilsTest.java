/*
 * Runs under Robolectric, which builds the app so its startup code has run, and checks the
 * preference, escaping and comment helpers of Utils. The stub server started before all tests
 * keeps comments in one list for the whole run, so each test uses its own item id.
 */
package com.norvotia.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@BeforeClass
	public static void startServer() throws Exception {
		stubs.AppServer.main(new String[0]);
	}

	@Test
	public void appStartsWithContextAndImageLoader() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.getAppContext());
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void prefsReadBackOrGiveDefault() {
		Utils.setPref("name", "Ann");
		// Above the int range, so the long must survive whole.
		Utils.setPref("seen", 12345678901L);
		Utils.setPref("count", 7);
		assertEquals("Ann", Utils.getPref("name", "none"));
		assertEquals(12345678901L, Utils.getPref("seen", 0L));
		assertEquals(7, Utils.getPref("count", 0));
		assertEquals("none", Utils.getPref("missing", "none"));
		// A stored string read with an int default gives the default.
		assertEquals(3, Utils.getPref("name", 3));
	}

	@Test
	public void replEscapesPercentOnce() {
		assertEquals("50%25%20off%23%22a%22", Utils.repl("50% off#\"a\""));
	}

	@Test
	public void getJsonListGivesTheListFile() throws Exception {
		assertEquals(Files.readString(Path.of("stubs/data.json")), Utils.getJsonList("1"));
	}

	@Test
	public void addedCommentsComeBackInOrder() throws Exception {
		assertEquals("ok", Utils.addComment("7", "Ann", "good one", "4", "u1"));
		// Ampersand, equals and plus would split or change the query if sent raw.
		assertEquals("ok", Utils.addComment("7", "Bob", "say \"hi\" 100% & a=b+c", "5", "u2"));
		JSONArray list = new JSONArray(Utils.getComments("7"));
		assertEquals(2, list.length());
		assertEquals("good one", list.getJSONObject(0).getString("comment"));
		assertEquals("say \"hi\" 100% & a=b+c", list.getJSONObject(1).getString("comment"));
		assertEquals("Bob", list.getJSONObject(1).getString("name"));
	}

	@Test
	public void newCommentsNewestFirst() throws Exception {
		Utils.addComment("8", "Cy", "first", "3", "u3");
		Utils.addComment("8", "Di", "second", "2", "u4");
		// Lists every stored comment, but this test's two are the newest, so they lead.
		JSONArray list = new JSONArray(Utils.getNewComments());
		assertEquals("second", list.getJSONObject(0).getString("comment"));
		assertEquals("8", list.getJSONObject(0).getString("id"));
		assertEquals("first", list.getJSONObject(1).getString("comment"));
	}

	@Test
	public void emptyCommentOrIdIsRefused() {
		assertEquals("Sorry, something went wrong", Utils.addComment("9", "Ed", "", "1", "u5"));
		// An empty string, not an empty JSON array.
		assertEquals("", Utils.getComments(""));
	}
}
