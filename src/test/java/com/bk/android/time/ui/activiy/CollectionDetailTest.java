/*
 * Tests for a collection's detail screen and the favourites list, run against the test server.
 * openDetail opens the screen with an ImageCollection that carries only an id and waits for a
 * comment known to be on that collection. Picture assertions read pixel (5, 5) of the loaded
 * bitmaps, through waitForBitmap from ImageWidgetsTest. Some tests post comments or toggle
 * collecting through the app and then check what another screen shows.
 */
package com.bk.android.time.ui.activiy;

import static com.bk.android.time.ui.widget.ImageWidgetsTest.waitForBitmap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bk.android.time.ScreenTest;
import com.bk.android.time.data.request.net.PostCommentRequest;
import com.bk.android.time.entity.ImageCollection;
import com.lion.belle.R;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A collection's detail: its pictures, tags and comments, posting a comment, collecting; the favourites. */
public class CollectionDetailTest extends ScreenTest {

	private ImageCollectionDetailActivity openDetail(int id) throws InterruptedException {
		ImageCollection collection = new ImageCollection();
		collection.setId(id);
		ImageCollectionDetailActivity detail = open(ImageCollectionDetailActivity.class,
				new Intent().putExtra("extra_name_image_collection", collection));
		// Collection 2 has a seeded comment to wait for. Any other id is expected to have been
		// given the 20 comments of the paging test, the newest being "第20条".
		waitForText(detail, id == 2 ? "想去海边了" : "第20条");
		return detail;
	}

	private static AdapterView<?> listOf(View item) {
		// The loop climbs parents until it reaches the enclosing AdapterView. The item passed in
		// must have one as an ancestor.
		while (!(item instanceof AdapterView)) {
			item = (View) item.getParent();
		}
		return (AdapterView<?>) item;
	}

	private static ImageView picture(ViewGroup grid, int index) {
		return (ImageView) grid.getChildAt(index).findViewById(R.id.photo_iv);
	}

	@Test
	public void collectionFromAListShowsTheServersDetailAndPictures() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		waitForText(main, "海边的风");
		AdapterView<?> hot = (AdapterView<?>) main.findViewById(R.id.home_hot_grid);
		// The hot grid's first child is passed as the clicked view for position 0.
		hot.performItemClick(hot.getChildAt(0), 0, 0);
		ImageCollectionDetailActivity detail = openNext(ImageCollectionDetailActivity.class);
		ArrayList<String> shown = waitForText(detail, "想去海边了");
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("海边的风", "30人收藏", "上传于：2024-05-03", "海边", "1楼")));
		assertEquals(0xff80deea, waitForBitmap((ImageView) detail.findViewById(R.id.cover_iv)).getPixel(5, 5));
		RecyclerView list = (RecyclerView) detail.findViewById(R.id.detail_rv);
		// Child 0 of the RecyclerView is the picture grid, one cell per picture.
		ViewGroup grid = (ViewGroup) list.getChildAt(0);
		assertEquals(3, grid.getChildCount());
		assertEquals(0xff26c6da, waitForBitmap(picture(grid, 2)).getPixel(5, 5));
		picture(grid, 1).performClick();
		Intent viewer = nextStarted();
		assertEquals(ImageCollectionImagesActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer is told which picture was tapped: cell 1 gives position 1.
		assertEquals(1, viewer.getIntExtra("extra_name_position", -1));

		// Redrawn with the server gone, new cells show the pictures from the cache.
		View old = picture(grid, 2);
		server.stop();
		// notifyDataSetChanged rebinds the cells after the server has stopped. A different view
		// object at index 2 showing the same colour proves the bitmap came from the cache, not the
		// network.
		list.getAdapter().notifyDataSetChanged();
		waitFor(() -> picture((ViewGroup) list.getChildAt(0), 2) != old);
		assertNotSame(old, picture((ViewGroup) list.getChildAt(0), 2));
		assertEquals(0xff26c6da, waitForBitmap(picture((ViewGroup) list.getChildAt(0), 2)).getPixel(5, 5));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextComments() throws Exception {
		logIn();
		// Posting 20 comments through the request first gives the detail screen a full first page
		// of comments.
		for (int i = 1; i <= 20; i++) {
			new PostCommentRequest(1, "第" + i + "条").execute(RuntimeEnvironment.getApplication(), true);
		}
		ImageCollectionDetailActivity detail = openDetail(1);
		RecyclerView list = (RecyclerView) detail.findViewById(R.id.detail_rv);
		// Two rows, the 20 newest comments and the footer.
		assertEquals(23, list.getAdapter().getItemCount());
		// Scrolling 100000 px reaches the footer, which asks for the next page. A second scroll
		// brings the older comments into view, so their texts exist.
		list.scrollBy(0, 100000);
		waitFor(() -> list.getAdapter().getItemCount() == 24);
		list.scrollBy(0, 100000);
		assertTrue(waitForText(detail, "好清新的照片").contains("喜欢第二张"));
		assertFalse(texts(detail).contains("正在加载…"));
	}

	@Test
	public void commentOfTwoCharactersOrMoreIsPostedAndShown() throws Exception {
		logIn();
		ImageCollectionDetailActivity detail = openDetail(2);
		EditText input = (EditText) detail.findViewById(R.id.comment_et);
		input.setText("好");
		// A one-character comment is refused with a toast before any request is sent.
		detail.findViewById(R.id.comment_send_tv).performClick();
		assertEquals("评论内容不能小于2个字哦！", latestToast());

		input.setText("真想去看看");
		detail.findViewById(R.id.comment_send_tv).performClick();
		waitFor(() -> "评论成功！".equals(latestToast()));
		// After a successful post the input is cleared and the comment appears as floor 2.
		assertEquals("", input.getText().toString());
		assertTrue(texts(detail).containsAll(Arrays.asList("2楼", "真想去看看")));
	}

	@Test
	public void commentSentLoggedOutAsksForLogin() throws Exception {
		ImageCollectionDetailActivity detail = openDetail(2);
		((EditText) detail.findViewById(R.id.comment_et)).setText("真想去看看");
		detail.findViewById(R.id.comment_send_tv).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void collectingShowsItInFavouritesAndUncollectingRemovesIt() throws Exception {
		logIn();
		ImageCollectionDetailActivity detail = openDetail(2);
		View collect = detail.findViewById(R.id.collect_tv);
		collect.performClick();
		waitForText(detail, "已收藏");

		CollectionActivity favourites = open(CollectionActivity.class, new Intent());
		waitFor(() -> findText(favourites.getWindow().getDecorView(), "海边的风") != null);
		AdapterView<?> list = listOf(findText(favourites.getWindow().getDecorView(), "海边的风"));
		list.performItemClick(null, 0, 0);
		assertEquals(2, ((ImageCollection) nextStarted().getSerializableExtra("extra_name_image_collection")).getId());

		collect.performClick();
		waitForText(detail, "收藏");
		// Back on the favourites, the list is read again.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(favourites);
		waitFor(() -> !texts(favourites).contains("海边的风"));
		assertFalse(texts(favourites).contains("海边的风"));
	}
}
