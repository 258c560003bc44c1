package com.norvotia.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	@Test
	public void appStartsWithContextAndImageLoader() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNotNull(MyApplication.getAppContext());
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void prefsReadBackOrGiveDefault() {
		Utils.setPref("name", "Ann");
		Utils.setPref("seen", 12345678901L);
		Utils.setPref("count", 7);
		assertEquals("Ann", Utils.getPref("name", "none"));
		assertEquals(12345678901L, Utils.getPref("seen", 0L));
		assertEquals(7, Utils.getPref("count", 0));
		assertEquals("none", Utils.getPref("missing", "none"));
		assertEquals(3, Utils.getPref("name", 3));
	}

	@Test
	public void replEscapesPercentOnce() {
		assertEquals("50%25%20off%23%22a%22", Utils.repl("50% off#\"a\""));
	}
}
