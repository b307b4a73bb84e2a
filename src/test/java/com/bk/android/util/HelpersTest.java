/*
 * Robolectric tests for the URL, time, file and log helpers, each checking known outputs for
 * chosen inputs. File work happens under a TemporaryFolder, and the logger is set back to its
 * plain setup in a finally block.
 */
package com.bk.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void urlsSplitIntoSchemeHostAndQuery() {
		// The leading space, the scheme and the query are all dropped, and the host is lowercased.
		assertEquals("m.example.com/dir/file.jpg", UrlUtils.normalizeUrl(" HTTP://M.Example.com/dir/file.jpg?k=v"));
		// An empty query after "?" is dropped as well.
		assertEquals("a.com/x", UrlUtils.normalizeUrl("a.com/x?"));
		assertEquals("baby", UrlUtils.getUrlScheme("baby://open?id=3"));
		// A URL without "://" has no scheme and gives null.
		assertNull(UrlUtils.getUrlScheme("www.a.com/x"));
		HashMap<String, String> params = UrlUtils.parseQueryParams("baby://open?id=3&name=&x");
		assertEquals("3", params.get("id"));
		// "name=" and a bare "x" both map to an empty string.
		assertEquals("", params.get("name"));
		assertEquals("", params.get("x"));
	}

	@Test
	public void timesReadRelativeToNow() {
		long now = System.currentTimeMillis();
		assertEquals("刚刚", TimeUtils.formatRelativeTime(now - 30 * 1000L));
		assertEquals("1小时前", TimeUtils.formatRelativeTime(now - 90 * 60 * 1000L));
		// Given in seconds, not milliseconds: 2 days and 60 s ago still reads as 2 days ago.
		assertEquals("2天前", TimeUtils.formatRelativeTime(now / 1000 - 2 * 86400 - 60));
		long old = now - 5 * 86400 * 1000L;
		// At five days old, the result is a plain date in the default time zone.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old)), TimeUtils.formatRelativeTime(old));
		// 3725000 ms is 1 h 2 min 5 s.
		assertEquals("01:02:05", TimeUtils.formatDuration(3725000L, false));
		// 65000 ms is 1 min 5 s; the hours still show as 00.
		assertEquals("00:01:05", TimeUtils.formatDuration(65000L, true));
	}

	@Test
	public void filesAreWrittenAndDeleted() throws Exception {
		String path = tmp.getRoot() + "/a/b/log.txt";
		assertTrue(FileUtils.makeParentDirs(path));
		assertTrue(FileUtils.writeFile("one", path));
		// A second write appends, so the file holds "onetwo".
		assertTrue(FileUtils.writeFile("two", path));
		assertEquals("onetwo", new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));

		File a = new File(tmp.getRoot(), "a");
		// delete(File) empties the folder but keeps it; delete(path, true) removes the folder
		// itself.
		assertTrue(FileUtils.delete(a));
		assertTrue(a.isDirectory());
		assertEquals(0, a.list().length);
		assertTrue(FileUtils.delete(a.getPath(), true));
		assertFalse(a.exists());
	}

	@Test
	public void onlyHttpConnectLinesReachTheLogFileWithMilliseconds() throws Exception {
		File log = tmp.newFile("http.log");
		Logger.configure("mk", false, log.getPath());
		try {
			Logger.info("HttpConnect", "GET /x");
			Logger.info("Other", "skipped");
		} finally {
			// Restored even if logging throws, so this file stays out of later tests.
			Logger.configure("mk", false, "");
		}
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		// Expects exactly one line, "MM-dd HH:mm:ss.mmm: tag: message", for the HttpConnect tag
		// only; the file text is the failure message.
		assertTrue(text, text.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}: HttpConnect: GET /x\n"));
	}
}
