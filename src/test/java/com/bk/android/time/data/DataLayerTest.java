/*
 * Runs the app's requests and models against a local ApiServer that each test starts afresh and
 * names to the app through the api.base.url property. A test attaches a Recorder to a model,
 * starts one action, then calls awaitEnd to pump the main looper until the model has ended the
 * expected number of requests; the recorded event names show which callback path each answer took.
 * Login state in UserPrefs, the collection provider and the search history persist between calls
 * within a test, so steps such as logging in must come before the requests that depend on them.
 */
package com.bk.android.time.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.bk.android.data.DataResult;
import com.bk.android.time.data.dao.CollectionProvider;
import com.bk.android.time.data.request.net.CommentListRequest;
import com.bk.android.time.data.request.net.GetKeywordsRequest;
import com.bk.android.time.data.request.net.SignInRequest;
import com.bk.android.time.data.request.net.UserFeedbackRequest;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.ImageCollection;
import com.bk.android.time.entity.KeywordListData;
import com.bk.android.time.model.BaseModel;
import com.bk.android.time.model.ModelCallback;
import com.bk.android.time.model.lightweight.CollectionModel;
import com.bk.android.time.model.lightweight.FeedbackViewModel;
import com.bk.android.time.model.lightweight.FeedbackListModel;
import com.bk.android.time.model.lightweight.IndexModel;
import com.bk.android.time.model.lightweight.LoginModel;
import com.bk.android.time.model.lightweight.SearchHistoryModel;
import com.bk.android.time.model.lightweight.ServerMessageModel;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.bk.android.time.ui.ContentStateHost;
import com.lion.belle.R;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Requests and models of the data layer against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	/**
	 * Created with port 0 and reached only through getBaseUrl, so no test depends on a fixed port.
	 */
	private ApiServer server;

	/** Writes down what a model tells its listeners. */
	static class Recorder extends ModelCallback {
		/**
		 * One name per answer, in arrival order: "data", "reply", "no reply" or "refused".
		 * onStatusChanged adds nothing here, so a list such as ["data"] means exactly one answer
		 * arrived, by exactly that path.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * The last result from either onDataResult or onRunnableResult; each later answer
		 * overwrites it.
		 */
		Object data;
		DataResult<?> dataResult;
		/**
		 * Running this repeats the same request, which is how the error test sends its failed
		 * login a second time after stopping the server.
		 */
		Runnable retry;
		/**
		 * Grows on every onStatusChanged call and never resets, so a second request on the same
		 * model is awaited with awaitEnd(2), not awaitEnd(1).
		 */
		int ended;

		@Override
		public boolean onDataResult(String key, Object result, DataResult<?> dataResult) {
			events.add("data");
			this.data = result;
			this.dataResult = dataResult;
			return false;
		}

		@Override
		public boolean onRunnableResult(Runnable retry, String key, Object result) {
			events.add("reply");
			this.data = result;
			this.retry = retry;
			return false;
		}

		@Override
		public boolean onRunnableProgress(Runnable retry, String key, int error) {
			events.add("no reply");
			this.retry = retry;
			return false;
		}

		@Override
		public boolean onErrorStatus(String key, int status) {
			events.add("refused");
			return false;
		}

		@Override
		public boolean onStatusChanged(String key, int status) {
			ended++;
			return false;
		}

		/** Runs the main looper until the model's n-th request has ended. */
		void awaitEnd(int n) throws InterruptedException {
			// Idling the main looper runs the callbacks that worker threads post to it, and the
			// sleep lets those threads progress. The assertion compares exactly, so it fails both
			// on a timeout and on more status changes than expected.
			long deadline = System.currentTimeMillis() + 10000;
			while (ended < n && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(5);
			}
			assertEquals(n, ended);
		}
	}

	@Before
	public void startServer() throws Exception {
		// The app's requests reach this server only because the property below names its URL.
		server = new ApiServer(0);
		server.start();
		System.setProperty("api.base.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that no later test can reach a server that has already stopped.
		System.clearProperty("api.base.url");
	}

	private static Recorder listen(BaseModel model) {
		Recorder recorder = new Recorder();
		model.addListener(recorder);
		return recorder;
	}

	/**
	 * Blocks until the login request has ended, so UserPrefs already holds the user id and token
	 * when the caller goes on.
	 */
	private static void login(String user, String password) throws InterruptedException {
		LoginModel login = new LoginModel();
		Recorder recorder = listen(login);
		login.login(user, password);
		recorder.awaitEnd(1);
	}

	@Test
	public void loginKeepsTheTokenThatLaterRequestsCarry() throws Exception {
		// Credentials the server accepts; it answers with user id 100001, which the next line
		// checks.
		login("xiaomei", "123456");
		assertEquals("100001", UserPrefs.getUserId());
		assertTrue(UserPrefs.isLoggedIn());

		// The message list is a path call: only the token the client adds names the user.
		ServerMessageModel messages = new ServerMessageModel(1);
		Recorder recorder = listen(messages);
		// The single "data" event shows the server accepted the token; without it the request
		// would have been refused or answered on the reply path.
		messages.reloadFirstPage();
		recorder.awaitEnd(1);
		assertEquals(Arrays.asList("data"), recorder.events);
		assertFalse(messages.getItems().isEmpty());

		UserAccountModel account = new UserAccountModel();
		recorder = listen(account);
		account.requestUserInfo();
		recorder.awaitEnd(1);
		// requestUserInfo writes the name from the server's answer into UserPrefs, which is read
		// back here.
		assertEquals("小美", UserPrefs.getName());

		// No awaitEnd is needed: logout clears the login state before it returns.
		account.logout();
		assertFalse(UserPrefs.isLoggedIn());
	}

	@Test
	public void loginOnlyRequestIsRefusedWhileLoggedOut() throws Exception {
		UserAccountModel account = new UserAccountModel();
		Recorder recorder = listen(account);
		// Nobody has logged in within this test, so the model turns signIn away itself without
		// contacting the server.
		account.signIn();
		recorder.awaitEnd(1);
		// Refused here: the server's "not logged in" reply would have come as "reply".
		assertEquals(Arrays.asList("refused"), recorder.events);
	}

	@Test
	public void pagedListLoadsItsNextPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Nine posts plus the entries the server already holds make eleven items: a first page of
		// ten, then a second page of one. After that loadMore returns false because nothing is
		// left.
		for (int i = 0; i < 9; i++) {
			new UserFeedbackRequest("3", "", "", "意见" + i).execute(context, false);
		}
		FeedbackListModel feedback = new FeedbackListModel();
		Recorder recorder = listen(feedback);
		feedback.reloadFirstPage();
		recorder.awaitEnd(1);
		assertEquals(10, feedback.getItems().size());

		// ended is cumulative, so the second page is awaited as the model's second ended request.
		assertTrue(feedback.loadMore());
		recorder.awaitEnd(2);
		assertEquals(11, feedback.getItems().size());
		assertFalse("the last page ends the list", feedback.loadMore());
	}

	/**
	 * Reads the text from the toast_content view, because the app's toasts use their own layout.
	 * Returns null before any toast has been shown.
	 */
	private static String toastText() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
	}

	@Test
	public void feedbackFormRefusesBlankTextAndSendsContentAndContact() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A proxy host whose every method does nothing and returns null, so the form can run
		// without a screen.
		ContentStateHost host = (ContentStateHost) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ContentStateHost.class}, (proxy, method, args) -> null);
		FeedbackViewModel form = new FeedbackViewModel(context, host);
		// Whitespace-only content counts as blank. The refusal toast is checked without any
		// waiting, which shows the check happens before any request is sent.
		form.bContent.set("   ");
		form.bFeedbackClickCommand.onClick(null);
		assertEquals(context.getString(R.string.feedback_check_content_is_not_null), toastText());

		form.bContent.set("图片加载慢");
		form.bContact.set("13800138000");
		form.bFeedbackClickCommand.onClick(null);
		String success = context.getString(R.string.feedback_success);
		// Polls for up to ten seconds, idling the main looper so the reply can show the success
		// toast.
		for (long end = System.currentTimeMillis() + 10000; !success.equals(toastText())
				&& System.currentTimeMillis() < end; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(success, toastText());
		// A successful send empties the content field.
		assertEquals("", form.bContent.get());
		// Reads the server's list over plain HTTP; the \A delimiter makes Scanner return the whole
		// body as one token. With limit=1, the check relies on the newest entry coming first.
		String list = new java.util.Scanner(new URL(server.getBaseUrl() + "feedbacklist?offset=0&limit=1").openStream(),
				"UTF-8").useDelimiter("\\A").next();
		assertTrue(list, list.contains("\"content\":\"图片加载慢\",\"contact\":\"13800138000\",\"title\":\"phone\""));
	}

	@Test
	public void cachedRequestIsAnsweredFromTheCache() throws Exception {
		IndexModel index = new IndexModel();
		Recorder recorder = listen(index);
		// refreshIndex reports with true that it started a request; the first answer comes from
		// the network, not from the cache.
		assertTrue(index.refreshIndex());
		recorder.awaitEnd(1);
		assertFalse(recorder.dataResult.isFromCache());
		Object fetched = recorder.data;

		// With the server down, a network attempt could not succeed, so the second "data" must
		// come from the cache. assertSame shows the cache returns the very object it stored
		// earlier.
		server.stop();
		index.loadIndex();
		recorder.awaitEnd(2);
		assertEquals(Arrays.asList("data", "data"), recorder.events);
		assertTrue(recorder.dataResult.isFromCache());
		assertSame(fetched, recorder.data);
	}

	@Test
	public void errorReplyAndMissingReplyReachTheErrorPaths() throws Exception {
		LoginModel login = new LoginModel();
		Recorder recorder = listen(login);
		// A wrong password still gets an HTTP answer. It arrives as "reply", carrying error code
		// 1102, and login state is not stored.
		login.login("xiaomei", "wrong");
		recorder.awaitEnd(1);
		assertEquals(Arrays.asList("reply"), recorder.events);
		assertEquals("1102", ((BaseEntity<?>) recorder.data).getCode());
		assertFalse(UserPrefs.isLoggedIn());

		// The retry repeats the login, but no server is listening, so the model reports "no reply"
		// instead.
		server.stop();
		recorder.retry.run();
		recorder.awaitEnd(2);
		assertEquals(Arrays.asList("reply", "no reply"), recorder.events);
	}

	@Test
	public void providersAndPreferencesKeepTheirData() throws Exception {
		// Collecting appears to require a logged-in user, so this test first logs in a second
		// known account.
		login("aming", "654321");
		ImageCollection collection = new ImageCollection();
		collection.setNetId(2);
		collection.setTitle("海边");
		CollectionModel collections = new CollectionModel();
		Recorder recorder = listen(collections);
		collections.collect(collection);
		recorder.awaitEnd(1);
		assertTrue(collections.isCollected(2));

		// The collection saved through collect comes back from loadCollections as a list with
		// exactly the one stored title.
		collections.loadCollections();
		recorder.awaitEnd(2);
		ArrayList<?> stored = (ArrayList<?>) recorder.data;
		assertEquals(1, stored.size());
		assertEquals("海边", ((ImageCollection) stored.get(0)).getTitle());

		collections.cancelCollect(collection);
		recorder.awaitEnd(3);
		assertFalse(CollectionProvider.hasCollection(2));

		// Saving a repeated word leaves only two entries, and a new model reads the same list
		// back, so the history is persisted rather than held in the model instance.
		SearchHistoryModel history = new SearchHistoryModel();
		history.saveSearchWord("校园");
		history.saveSearchWord("海边");
		history.saveSearchWord("校园");
		assertEquals(Arrays.asList("校园", "海边"), Arrays.asList(new SearchHistoryModel().getSearchWords()));
	}

	@Test
	public void requestKeysAndCacheEntriesKeepRequestsApart() throws Exception {
		CommentListRequest first = new CommentListRequest(1, 5);
		CommentListRequest second = new CommentListRequest(2, 5);
		// Pages 1 and 2 of the comment list get different request keys but share one cache key.
		assertNotEquals(first.getRequestKey(), second.getRequestKey());
		assertEquals(first.getCacheKey(), second.getCacheKey());

		// A user-scoped key is the user's, fixed when the request is made.
		String loggedOut = new SignInRequest().getRequestKey();
		login("xiaomei", "123456");
		// For example, a key holding 000000 while logged out becomes the same key with 100001 once
		// xiaomei is logged in.
		assertEquals(loggedOut.replace("000000", "100001"), new SignInRequest().getRequestKey());

		// Both keyword pages share one cache entry, which answers only the page stored in it.
		Context context = RuntimeEnvironment.getApplication();
		// Trace with a page size of 4 (six keywords in all): page 1 fills the shared cache entry
		// with four items. Page 2 misses the cache, goes to the network and replaces the entry
		// with its two items. Page 2 is then answered from the cache, while page 1 misses again.
		DataResult<Serializable> page1 = new GetKeywordsRequest(1, 4).execute(context, true);
		DataResult<Serializable> page2 = new GetKeywordsRequest(2, 4).execute(context, false);
		assertFalse(page2.isFromCache());
		assertEquals(2, ((KeywordListData) page2.getData()).getData().size());
		assertTrue(new GetKeywordsRequest(2, 4).execute(context, false).isFromCache());
		assertFalse(new GetKeywordsRequest(1, 4).execute(context, false).isFromCache());
		assertEquals(4, ((KeywordListData) page1.getData()).getData().size());
	}
}
