/*
 * Serves generated MP3 bytes from a JDK HttpServer on the loopback address that counts requests,
 * and gives ShadowMediaPlayer a duration worked out from the byte length. A VideoPlayer plays that
 * url, with a listener that records state and error bytes into shared lists. playCached waits
 * until playback has started and the cache file holds every byte. The tests then check a replay
 * served only from the cache, an error mid-track and an error near the end, each against its own
 * server, which stopServer shuts down.
 */
package com.bk.android.time.widget.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	/**
	 * State bytes in the order the listener gets them; 0 is the one waitForStart waits for.
	 */
	private final ArrayList<Byte> states = new ArrayList<Byte>();
	private final ArrayList<Byte> errors = new ArrayList<Byte>();
	/**
	 * Atomic because the server's threads increment it while the test thread reads it.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void remoteSourceIsProbedCachedThenPlayedAndReplayedFromTheCache() throws Exception {
		// 2 s of MPEG-1 layer III frame heads at 128 kbps
		byte[] mp3 = mp3(100);
		VideoPlayer player = playCached(mp3);
		String url = player.mediaItem.getUrl();
		assertEquals("[4, 0]", states.toString());
		// 100 frames of 418 bytes are 41800 bytes; 41800 / 20900 = 2, so the shadow reports 2000
		// ms and the item 2.
		assertEquals(2, player.mediaItem.getDuration());
		assertEquals(mp3.length, player.mediaItem.getFile().length());

		int firstRequests = requests.get();
		states.clear();
		player.play(url, 0);
		waitForStart(states);
		// Stopped once playback starts, so any further request would find no server.
		server.stop(0);
		assertEquals("[4, 0]", states.toString());
		// No request reached the server on replay.
		assertEquals(firstRequests, requests.get());
	}

	@Test
	public void anErrorMidTrackIsReportedWithoutDrivingTheFailedPlayer() throws Exception {
		// 400 frames give 167200 bytes, an 8 s track; an error at its start is not within its last
		// 2 s.
		VideoPlayer player = playCached(mp3(400));
		ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
		// Any call that the player's state does not allow fails the test.
		shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		// Fires the error listener with an extra code of -1.
		shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1);
		assertEquals("[4]", errors.toString());
		assertEquals((byte) 6, (byte) states.get(states.size() - 1));
	}

	@Test
	public void anErrorNearTheEndLeavesTheRebuiltPlayerUnstarted() throws Exception {
		VideoPlayer player = playCached(mp3(100));
		// Half a second into a 2 s track lies within its last 2 s, where an error counts as its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Only states after the error are kept.
		states.clear();
		shadowOf(player.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1);
		player.start();
		// After start, the only state reported is 2; playback does not begin again.
		assertEquals("[2]", states.toString());
	}

	/** frames MPEG-1 layer III frame heads at 128 kbps, 418 bytes each */
	private static byte[] mp3(int frames) {
		// Each frame is 418 bytes, all zero but its three header bytes.
		byte[] mp3 = new byte[frames * 418];
		for (int i = 0; i < mp3.length; i += 418) {
			mp3[i] = (byte) 0xff;
			mp3[i + 1] = (byte) 0xfb;
			mp3[i + 2] = (byte) 0x90;
		}
		return mp3;
	}

	private String serve(final byte[] mp3) throws java.io.IOException {
		// Port 0 picks a free port; the second 0 asks for the default backlog.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				requests.incrementAndGet();
				// Fixed-length body: the whole array, for any path.
				exchange.sendResponseHeaders(200, mp3.length);
				exchange.getResponseBody().write(mp3);
				exchange.close();
			}
		});
		server.start();
		// The provider is static, so it applies to every shadow media player in this test.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Integer division: a length under 20900 bytes gives a duration of 0.
				return new ShadowMediaPlayer.MediaInfo(mp3.length / 20900 * 1000, 0);
			}
		});
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/a.mp3";
	}

	/**
	 * Records states and errors; progress callbacks are ignored.
	 */
	private PlayerListener listener() {
		return new PlayerListener() {
			public void onStateChanged(byte state, String key) {
				states.add(state);
			}

			public void onPlayProgress(float progress, int max, String key) {
			}

			public void onBufferProgress(float progress, String key) {
			}

			public void onError(byte error, String key) {
				errors.add(error);
			}

			public void onSeekProgress(float progress, String key) {
			}
		};
	}

	/** Plays mp3 from a server of its own until it has started and is cached whole. */
	private VideoPlayer playCached(byte[] mp3) throws Exception {
		VideoPlayer player = new VideoPlayer(listener());
		player.play(serve(mp3), 0);
		waitForStart(states);
		// At most 200 rounds of 20 ms, about 4 s, without idling the looper.
		for (int i = 0; i < 200 && player.mediaItem.getFile().length() < mp3.length; i++) {
			Thread.sleep(20);
		}
		return player;
	}

	private static void waitForStart(ArrayList<Byte> states) throws InterruptedException {
		// At most 200 rounds; each sleeps 20 ms and moves the main looper's clock on 200 ms, and
		// the loop returns without failing if 0 never arrives.
		for (int i = 0; i < 200 && !states.contains((byte) 0); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}
}
