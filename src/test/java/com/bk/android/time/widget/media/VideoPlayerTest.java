package com.bk.android.time.widget.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	@Test
	public void remoteSourceIsProbedCachedThenPlayedAndReplayedFromTheCache() throws Exception {
		// 2 s of MPEG-1 layer III frame heads at 128 kbps
		final byte[] mp3 = new byte[41800];
		for (int i = 0; i < mp3.length; i += 418) {
			mp3[i] = (byte) 0xff;
			mp3[i + 1] = (byte) 0xfb;
			mp3[i + 2] = (byte) 0x90;
		}
		final AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				requests.incrementAndGet();
				exchange.sendResponseHeaders(200, mp3.length);
				exchange.getResponseBody().write(mp3);
				exchange.close();
			}
		});
		server.start();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(2000, 0);
			}
		});
		final ArrayList<Byte> states = new ArrayList<Byte>();
		VideoPlayer player = new VideoPlayer(new PlayerListener() {
			public void onStateChanged(byte state, String key) {
				states.add(state);
			}

			public void onPlayProgress(float progress, int max, String key) {
			}

			public void onBufferProgress(float progress, String key) {
			}

			public void onError(byte error, String key) {
			}

			public void onSeekProgress(float progress, String key) {
			}
		});
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.mp3";
		player.play(url, 0);
		waitForStart(states);
		for (int i = 0; i < 200 && player.mediaItem.getFile().length() < mp3.length; i++) {
			Thread.sleep(20);
		}
		assertEquals("[4, 0]", states.toString());
		assertEquals(2, player.mediaItem.getDuration());
		assertEquals(mp3.length, player.mediaItem.getFile().length());

		int firstRequests = requests.get();
		states.clear();
		player.play(url, 0);
		waitForStart(states);
		server.stop(0);
		assertEquals("[4, 0]", states.toString());
		assertEquals(firstRequests, requests.get());
	}

	private static void waitForStart(ArrayList<Byte> states) throws InterruptedException {
		for (int i = 0; i < 200 && !states.contains((byte) 0); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}
}
