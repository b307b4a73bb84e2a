/*
 * Runs an HTTP server on a free loopback port that replies with the request's query, Content-Type
 * header and body, each on its own line, so the tests see exactly what the app's HTTP code sent.
 * One test posts a map with a local file as a multipart entity and checks the boundary, each part
 * and the progress reports. The other checks which pairs buildQuery keeps. The server is started
 * before each test and stopped after it.
 */
package com.bk.android.data.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sends requests to a loopback server that echoes the query, content type and body. */
public class MultipartUploadTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back for the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					InputStream in = exchange.getRequestBody();
					byte[] buf = new byte[1024];
					// Reads to the end of the stream, so the whole body is echoed even when it
					// arrives in several reads.
					for (int n; (n = in.read(buf)) != -1;) {
						body.write(buf, 0, n);
					}
					// The query comes first, so a GET reply starts with it; a request without a
					// query puts the text "null" there.
					String reply = exchange.getRequestURI().getQuery() + "\n"
							+ exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body.toString("UTF-8");
					byte[] bytes = reply.getBytes("UTF-8");
					// Declares the exact byte length of the reply.
					exchange.sendResponseHeaders(200, bytes.length);
					OutputStream out = exchange.getResponseBody();
					out.write(bytes);
					out.close();
				} catch (Exception e) {
					// Any failure closes the exchange, so the client sees a dropped connection
					// instead of waiting.
					exchange.close();
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void mapWithLocalFileGoesOutAsMultipart() throws Exception {
		// A non-ASCII prefix checks that the file name goes into the part header unchanged.
		File icon = File.createTempFile("头像图片", ".jpg");
		FileOutputStream out = new FileOutputStream(icon);
		out.write("JPEGDATA".getBytes("UTF-8"));
		out.close();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("icon", "file://" + icon.getPath());
		params.put("nick", "bella");
		// A non-string value is expected to be sent as its text form, 18.
		params.put("age", 18);
		RequestData request = new RequestData("POST", params, "edituser");
		final ArrayList<String> progress = new ArrayList<String>();
		ProgressListener listener = new ProgressListener() {
			@Override
			public void onProgress(int value, int total) {
				progress.add(value + "/" + total);
			}
		};
		request.setProgressListener(listener);

		HttpPost post = new HttpPost(base + request.getUrl());
		// The entity is built from the request, so it reports progress to the listener set on that
		// request.
		post.setEntity(new MultipartEntity(request));
		String reply = EntityUtils.toString(HttpUtil.createHttpClient().execute(post).getEntity(), "UTF-8");

		// The boundary is fixed, so the test can match the exact separators and the closing line.
		assertTrue(reply, reply.contains("multipart/form-data;charset=UTF-8;boundary=---------------------------7d4a6d158c9"));
		assertTrue(reply, reply.contains("name=\"nick\"\r\n\r\nbella\r\n"));
		assertTrue(reply, reply.contains("name=\"age\"\r\n\r\n18\r\n"));
		assertTrue(reply, reply.contains("name=\"icon\";filename=\"" + icon.getName() + "\"\r\n\r\nJPEGDATA\r\n"));
		assertTrue(reply, reply.endsWith("-----------------------------7d4a6d158c9--\r\n"));
		// The first report is 0/1 and the last is 100/100, so progress is expected to end on a
		// scale of 100 whatever the body size.
		assertEquals("0/1", progress.get(0));
		assertEquals("100/100", progress.get(progress.size() - 1));
		icon.delete();
	}

	@Test
	public void queryKeepsPairsWithValues() throws Exception {
		// Arguments alternate name and value; the null-valued b is dropped while the empty c is
		// kept as c=.
		String query = HttpUtil.buildQuery("a", "1", "b", null, "c", "");
		HttpGet get = new HttpGet(base + "querymsgs?" + query);
		String reply = EntityUtils.toString(HttpUtil.createHttpClient().execute(get).getEntity());
		// startsWith is used because the reply goes on with the Content-Type line and an empty
		// body.
		assertTrue(reply, reply.startsWith("a=1&c=\n"));
	}
}
