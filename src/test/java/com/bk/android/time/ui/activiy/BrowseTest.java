/*
 * Tests for browsing collection lists and the search screen, each driven from a screen the way a
 * user would. serveTwoPages restarts the test server on an enlarged seed, so the hot list needs a
 * second page. openList follows the intent chain the search screen starts. The search-history
 * tests seed SearchHistoryModel before opening a screen, so the history list has known entries.
 */
package com.bk.android.time.ui.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.model.lightweight.SearchHistoryModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lion.belle.R;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Test;

import apiserver.ApiServer;

/** Browsing collection lists (hot, category, tag, search word) and the search screen. */
public class BrowseTest extends ScreenTest {

	/** The server seeded with 17 more collections ("图集9" to "图集25", collected by none): two pages. */
	private void serveTwoPages() throws Exception {
		JsonObject seed;
		// The seed file is read from the working directory, and try-with-resources closes the
		// reader even if parsing fails.
		try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/seed.json"))) {
			seed = JsonParser.parseReader(in).getAsJsonObject();
		}
		JsonArray collections = seed.getAsJsonArray("collections");
		for (int id = 9; id <= 25; id++) {
			// Each clone deep-copies collection 0, so changing its id, title and collection count
			// leaves the original untouched.
			JsonObject copy = collections.get(0).getAsJsonObject().deepCopy();
			copy.addProperty("id", id);
			copy.addProperty("title", "图集" + id);
			copy.addProperty("collectionCount", 0);
			collections.add(copy);
		}
		File file = File.createTempFile("seed", ".json");
		// The temp file is removed when the JVM exits, not when the test ends.
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
		// The old server is stopped first. Port 0 lets the new one take any free port, so the base
		// URL changes and api.base.url must be set again for the app's requests.
		server.stop();
		server = new ApiServer(0, file);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
	}

	/** The list the search screen opened, past the main screen it starts as it closes as the task's last (as here). */
	private ImageCollectionListActivity openList() throws InterruptedException {
		Intent next = nextStarted();
		// When the search screen closes as the task's last screen, it first starts a MainActivity.
		// That intent is skipped so the list intent is the one checked.
		if (next.getComponent().getClassName().equals(MainActivity.class.getName())) {
			next = nextStarted();
		}
		assertEquals(ImageCollectionListActivity.class.getName(), next.getComponent().getClassName());
		return open(ImageCollectionListActivity.class, next);
	}

	private static String word(ViewGroup words, int index) {
		// Each history row keeps its word in the child with id content.
		return ((TextView) words.getChildAt(index).findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void moreOnTheHomePageListsTheHotCollectionsAndTheNextPageAtTheEnd() throws Exception {
		serveTwoPages();
		MainActivity main = open(MainActivity.class, new Intent());
		waitForText(main, "城市夜色");
		main.findViewById(R.id.home_hot_more_tv).performClick();
		ImageCollectionListActivity list = openNext(ImageCollectionListActivity.class);
		ArrayList<String> shown = waitForText(list, "海边的风");
		assertEquals("热门图集", shown.get(0));
		assertTrue(shown.toString(), shown.indexOf("海边的风") < shown.indexOf("复古胶片"));
		ListView rows = (ListView) list.findViewById(R.id.image_collection_lv);
		// Footer views sit in the adapter's count but are not rows, so they are subtracted: the
		// first page is 20 rows.
		assertEquals(20, rows.getAdapter().getCount() - rows.getFooterViewsCount());

		// Selecting the row before last scrolls near the end, which triggers loading the next
		// page. The adapter count of 26 includes the footer. A second selection then scrolls to
		// the appended rows.
		rows.setSelection(rows.getCount() - 2);
		waitFor(() -> rows.getAdapter().getCount() == 26);
		rows.setSelection(rows.getCount() - 2);
		shown = waitForText(list, "图集25");
		assertTrue(shown.toString(), shown.contains("图集25"));
		// The loading text is gone once the last page has arrived.
		assertFalse(shown.contains("正在加载更多…"));
	}

	@Test
	public void aCategoryListsItsCollections() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(MainActivity.INDEX_EXPLORE).performClick();
		waitForText(main, "街拍");
		// As on the earn page, a category's text view is taken to sit two levels below its
		// AdapterView.
		AdapterView<?> categories = (AdapterView<?>) findText(main.getWindow().getDecorView(), "街拍").getParent().getParent();
		// Position 2 with id 2 picks the third category.
		categories.performItemClick(null, 2, 2);
		ImageCollectionListActivity list = openNext(ImageCollectionListActivity.class);
		ArrayList<String> shown = waitForText(list, "城市夜色");
		assertTrue(shown.toString(), shown.contains("街拍") && shown.contains("复古胶片") && shown.contains("夏日街角"));
		assertFalse(shown.contains("海边的风"));
	}

	@Test
	public void aTagListsItsCollections() throws Exception {
		SearchActivity search = open(SearchActivity.class, new Intent());
		waitForText(search, "夜景");
		findText(search.findViewById(R.id.search_keyword_lay), "夜景").performClick();
		ImageCollectionListActivity list = openList();
		ArrayList<String> shown = waitForText(list, "城市夜色");
		assertTrue(shown.contains("夏日街角"));
		assertFalse(shown.contains("春日校园"));
	}

	@Test
	public void aSearchedWordListsTheMatchesAndComesFirstInTheHistory() throws Exception {
		// "复古" is saved before the search. Newest-first order then puts "海边" at index 0 and "复古"
		// at index 1.
		new SearchHistoryModel().saveSearchWord("复古");
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.base_head_right_but_tv).performClick();
		SearchActivity search = openNext(SearchActivity.class);
		search.searchInput.setText("海边");
		search.findViewById(R.id.search_submit_tv).performClick();
		ImageCollectionListActivity list = openList();
		ArrayList<String> shown = waitForText(list, "海边的风");
		assertTrue(shown.contains("山间晨雾"));
		assertFalse(shown.contains("城市夜色"));

		// A freshly opened SearchActivity reads the saved history again, so it shows the word just
		// searched.
		ViewGroup history = (ViewGroup) open(SearchActivity.class, new Intent()).findViewById(R.id.search_history_lay);
		assertEquals("海边", word(history, 0));
		assertEquals("复古", word(history, 1));
	}

	@Test
	public void anEmptySearchWordShowsTheTip() {
		SearchActivity search = open(SearchActivity.class, new Intent());
		search.findViewById(R.id.search_submit_tv).performClick();
		assertEquals("请输入搜索关键字", latestToast());
		assertFalse(search.isFinishing());
	}

	@Test
	public void aWordInTheHistorySearchesAgain() throws Exception {
		new SearchHistoryModel().saveSearchWord("汉服");
		SearchActivity search = open(SearchActivity.class, new Intent());
		ViewGroup history = (ViewGroup) search.findViewById(R.id.search_history_lay);
		history.getChildAt(0).findViewById(R.id.content).performClick();
		ImageCollectionListActivity list = openList();
		waitForText(list, "汉服雅韵");
		assertEquals("汉服", list.searchInput.getText().toString());
		// Picking a history word closes the search screen, unlike the empty-word case above, where
		// it stays open.
		assertTrue(search.isFinishing());
	}

	@Test
	public void aLockedCollectionShowsItsLock() throws Exception {
		ImageCollectionListActivity list = open(ImageCollectionListActivity.class,
				new Intent().putExtra("extra_name_keyword", "new"));
		waitForText(list, "夏日街角");
		View root = list.getWindow().getDecorView();
		// A title's grandparent is taken as its row. Only the locked collection's row shows the
		// lock view.
		View locked = (View) findText(root, "夏日街角").getParent().getParent();
		View free = (View) findText(root, "山间晨雾").getParent().getParent();
		assertEquals(View.VISIBLE, locked.findViewById(R.id.image_collection_lock_tv).getVisibility());
		assertEquals(View.GONE, free.findViewById(R.id.image_collection_lock_tv).getVisibility());
	}
}
