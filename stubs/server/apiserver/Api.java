// Stands in for the app's API server: the API methods and paths, each computed from the state and the call.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Error codes: 1001 bad or missing parameter, 1101 not logged in (no or unknown user_token),
 * 1102 wrong user name or password, 1103 user name taken, 1201 no such object, 1301 already done,
 * 1402 not enough points, 1405 already unlocked.
 */
class Api {
	static final String OK = "0000";

	private final Seed seed;
	private final String base;
	private final Map<String, String> tokens = new HashMap<String, String>();
	/** WeChat's access tokens: the open id of each */
	private final Map<String, String> snsTokens = new HashMap<String, String>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final SimpleDateFormat timeFormat = format("yyyy-MM-dd HH:mm");
	private final SimpleDateFormat dayFormat = format("yyyy-MM-dd");

	Api(Seed seed, String base) {
		this.seed = seed;
		this.base = base;
	}

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return f;
	}

	/** A failed call: its code and the text shown to the user. */
	static class Fail extends RuntimeException {
		final String code;
		final String id;

		Fail(String code, String message) {
			this(code, message, null);
		}

		Fail(String code, String message, String id) {
			super(message);
			this.code = code;
			this.id = id;
		}
	}

	/** The call's parameters: form fields, query fields and multipart parts; the client's facts (header x-client-info). */
	static class Params {
		final Map<String, String> values = new HashMap<String, String>();
		String client;
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
		final Map<String, String> fileNames = new HashMap<String, String>();

		String str(String key) {
			String v = values.get(key);
			return v == null ? null : v.trim();
		}

		String need(String key) {
			String v = str(key);
			if (v == null || v.isEmpty()) {
				throw new Fail("1001", "缺少参数" + key);
			}
			return v;
		}

		int num(String key, int def) {
			String v = str(key);
			if (v == null || v.isEmpty()) {
				return def;
			}
			try {
				return Integer.parseInt(v);
			} catch (NumberFormatException e) {
				throw new Fail("1001", "参数" + key + "不是数字");
			}
		}
	}

	/**
	 * Runs an API method (dotted name) or a path; null when there is no such one.
	 */
	Map<String, Object> call(String name, Params p) {
		switch (name) {
		case "v3.user.login": return login(p);
		case "user.beauty.login": return autoLogin(p);
		case "user.loginByQq": p.need("code"); return loginAs("qq:" + p.need("openid"), "QQ用户", null, p);
		case "thirdlogin": return loginAs(p.need("type") + ":" + p.need("key"), p.str("name"), p.str("icon"), p);
		case "adduser": return register(p);
		case "user.info": return ok(null, userJson(user(p), false));
		case "user.modifyNickName": return modifyNickname(p);
		case "user.updateProfile": return updateIcon(p);
		case "edituser": return editUser(p);
		case "bindingPhone": return bindPhone(p);
		case "user.signIn": return signIn(p);
		case "inputInviteCode": return invite(p, p.str("invite_code"));
		case "usercheckinvite": return invite(p, p.str("invitecode"));
		case "common.cdn.getImageUploadToken": return uploadToken(p);
		case "content.image.category": return categories();
		case "content.image.index": return index(p);
		case "content.image.list":
		case "content.image.getByCategoryId":
		case "content.tag.getAtlasByTagId":
		case "content.image.search": return atlasList(name, p);
		case "content.image.detail": return ok(null, atlasJson(atlas(p.num("atlasId", 0)), optUser(p), true));
		case "content.image.collect": return collect(p);
		case "content.image.unlock": return unlock(p);
		case "content.image.unlockList": return unlockList(p);
		case "content.image.commentList": return commentList(p);
		case "content.image.postComment": return postComment(p);
		case "content.image.postCommentPraise": return praise(p);
		case "common.search.keywords": return keywords(p);
		case "common.adv.list": return ads(p.need("adv_place"));
		case "content.game.list": return appList(p);
		case "content.game.detail": return ok(null, appJson(app(p.need("id")), optUser(p), true));
		case "content.package.activeOrTakePoint": return appPoints(p);
		case "content.dataPush.getCrackGamePushMsg": return pushes();
		case "content.dataPush.addAmount": return pushAmount(p);
		case "common.config.getChannelGameShowFlag": return ok(null, seed.config.channelGameShowFlag);
		case "common.clientversion.checkUpdates": return ok(null, isOlder(p.client) ? versionJson() : null);
		case "systemmessage": return messageList(p, true);
		case "newPostMsg": return messageList(p, false);
		case "querymsgs": return newMessageCounts(p);
		case "cleanreadstatus": return readAll(p);
		case "addfeedback": return addFeedback(p);
		case "feedbacklist": return feedbackList(p);
		case "submiterror": return submitError(p);
		default: return null;
		}
	}

	// ---- replies

	/**
	 * The sign-in services' APIs, as WeChat's OAuth and Weibo's open API answer: for a WeChat code,
	 * an access token and the open id of that code (one code, one WeChat user); for a token and its
	 * open id, that user's WeChat profile; for a Weibo token and uid, that user's Weibo profile.
	 * Null for any other path.
	 */
	Map<String, Object> signIn(String path, Params p) {
		switch (path) {
		case "sns/oauth2/access_token": {
			// WeChat's token endpoint also needs appid, secret and grant_type, and a code can be
			// used only once. This stub ignores those parameters and accepts any code as often as
			// it is sent. The same code always gives the same open id, "wx_" plus the code, so
			// repeating a login lands on the same account.
			String openId = "wx_" + p.need("code");
			String token = UUID.randomUUID().toString().replace("-", "");
			snsTokens.put(token, openId);
			// WeChat's access token stops working after expires_in seconds, but this stub never
			// drops a token: snsTokens keeps each one for as long as this Api object lives.
			return obj("access_token", token, "expires_in", 7200, "openid", openId, "scope", "snsapi_userinfo");
		}
		case "sns/userinfo": {
			String openId = p.need("openid");
			// The stub checks only that the token was issued for this open id. Any other WeChat
			// parameters sent with the call are ignored.
			if (!openId.equals(snsTokens.get(p.need("access_token")))) {
				throw new Fail("40001", "invalid credential");
			}
			// WeChat answers with the user's own profile, but here every open id gets the same
			// fixed nickname, sex and place. Only openid and the unionid built from it differ
			// between users.
			return obj("openid", openId, "nickname", "微信用户", "sex", 1, "province", "广东", "city", "深圳", "country", "中国",
					"headimgurl", base + "files/img/66bb6a_min.png", "unionid", "u" + openId);
		}
		case "2/users/show.json": {
			// Weibo checks the access token and answers for the user it belongs to. This stub only
			// requires that some token is present, and any uid gets the same fixed screen name,
			// gender and location.
			p.need("access_token");
			String uid = p.need("uid");
			return obj("idstr", uid, "screen_name", "微博用户", "gender", "f", "location", "北京 朝阳",
					"profile_image_url", base + "files/img/ef5350_min.png");
		}
		default:
			return null;
		}
	}

	static Map<String, Object> obj(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	static Map<String, Object> ok(String message, Object data, Object... extra) {
		Map<String, Object> reply = obj("code", OK, "errmsg", "", "message", message == null ? "" : message, "data", data);
		reply.putAll(obj(extra));
		return reply;
	}

	static Map<String, Object> fail(Fail f) {
		return obj("code", f.code, "errmsg", f.getMessage(), "message", f.getMessage(), "data", null, "id", f.id);
	}

	private Map<String, Object> page(List<?> all, Params p) {
		int page = Math.max(1, p.num("page", 1));
		int size = Math.max(1, p.num("pageSize", 20));
		int from = Math.min(all.size(), (page - 1) * size);
		int to = Math.min(all.size(), from + size);
		return ok(null, new ArrayList<Object>(all.subList(from, to)), "page", page, "hasMore", to < all.size());
	}

	private Map<String, Object> slice(List<?> all, Params p, Object... extra) {
		int offset = Math.max(0, p.num("offset", 0));
		int limit = Math.max(1, p.num("limit", 10));
		int from = Math.min(all.size(), offset);
		int to = Math.min(all.size(), from + limit);
		return ok(null, obj("list", new ArrayList<Object>(all.subList(from, to)), "nextStart", to, "lastPage", to >= all.size()), extra);
	}

	String abs(String url) {
		return url == null || url.isEmpty() || url.startsWith("http") ? url : base + url;
	}

	String img(String color, boolean preview) {
		return color == null ? null : abs("files/img/" + color + (preview ? "_min" : "") + ".png");
	}

	long ms(String time) {
		try {
			return (time.length() > 10 ? timeFormat : dayFormat).parse(time).getTime();
		} catch (ParseException e) {
			throw new IllegalStateException("bad time in seed: " + time);
		}
	}

	private String now() {
		return timeFormat.format(new Date());
	}

	// ---- users

	private Seed.User userById(String id) {
		for (Seed.User u : seed.users) {
			if (u.id.equals(id)) {
				return u;
			}
		}
		return null;
	}

	Seed.User optUser(Params p) {
		String id = tokens.get(p.str("user_token"));
		return id == null ? null : userById(id);
	}

	private Seed.User user(Params p) {
		Seed.User u = optUser(p);
		if (u == null) {
			throw new Fail("1101", "请先登录");
		}
		return u;
	}

	Map<String, Object> userJson(Seed.User u, boolean withToken) {
		String token = null;
		if (withToken) {
			token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, u.id);
		}
		return obj("userId", u.id, "token", token, "name", u.name, "userIcon", abs(u.icon), "phone", u.phone,
				"level", 1 + u.experience / 100, "experience", u.experience, "point", u.point,
				"signFlag", dayFormat.format(new Date()).equals(u.signDate) ? 1 : 0,
				"defaultIconFlag", u.icon == null ? 1 : 0, "code", u.code);
	}

	private Seed.User newUser(String username, String password, String name) {
		Seed.User u = new Seed.User();
		int max = 100000;
		for (Seed.User other : seed.users) {
			max = Math.max(max, Integer.parseInt(other.id));
		}
		u.id = String.valueOf(max + 1);
		u.username = username;
		u.password = password;
		u.name = name == null || name.isEmpty() ? "用户" + u.id : name;
		u.code = "BK" + u.id;
		seed.users.add(u);
		return u;
	}

	private Map<String, Object> login(Params p) {
		String username = p.need("username");
		for (Seed.User u : seed.users) {
			if (username.equals(u.username) && p.need("password").equals(u.password)) {
				return ok("登录成功", userJson(u, true));
			}
		}
		throw new Fail("1102", "用户名或密码错误");
	}

	/** One-tap login: the caller's own account when it sends a valid token, else a new guest account. */
	private Map<String, Object> autoLogin(Params p) {
		Seed.User u = optUser(p);
		if (u == null) {
			u = newUser(null, null, null);
			u.name = "游客" + u.id;
		}
		return ok("登录成功", userJson(u, true));
	}

	private Map<String, Object> loginAs(String key, String name, String icon, Params p) {
		for (Seed.User u : seed.users) {
			if (key.equals(u.thirdKey)) {
				return ok("登录成功", userJson(u, true));
			}
		}
		Seed.User u = newUser(null, null, name);
		u.thirdKey = key;
		u.icon = icon;
		u.sex = p.str("sex");
		u.city = p.str("city");
		return ok("登录成功", userJson(u, true));
	}

	private Map<String, Object> register(Params p) {
		String username = p.need("uname");
		String password = p.need("password");
		for (Seed.User u : seed.users) {
			if (username.equals(u.username)) {
				throw new Fail("1103", "用户名已存在");
			}
		}
		return ok("注册成功", userJson(newUser(username, password, p.str("name")), true));
	}

	private Map<String, Object> modifyNickname(Params p) {
		Seed.User u = user(p);
		u.name = p.need("nickName");
		return ok("修改成功", u.name);
	}

	/** icon is a URL, or the key the image was uploaded under. */
	private Map<String, Object> updateIcon(Params p) {
		Seed.User u = user(p);
		String icon = p.need("icon");
		u.icon = icon.startsWith("http") || icon.startsWith("files/") ? icon : "files/upload/" + icon;
		return ok("修改成功", userJson(u, false));
	}

	private Map<String, Object> editUser(Params p) {
		Seed.User u = user(p);
		String v;
		if ((v = p.str("name")) != null) u.name = v;
		if ((v = p.str("sex")) != null) u.sex = v;
		if ((v = p.str("city")) != null) u.city = v;
		if ((v = p.str("hobby")) != null) u.hobby = v;
		if ((v = p.str("delivery_address")) != null) u.address = v;
		if ((v = p.str("consignee")) != null) u.consignee = v;
		if ((v = p.str("phone")) != null) u.phone = v;
		if ((v = p.str("zip_code")) != null) u.zipCode = v;
		byte[] icon = p.files.get("icon");
		if (icon != null) {
			String fileName = p.fileNames.get("icon");
			String ext = fileName == null || fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.'));
			String name = u.id + "_" + System.currentTimeMillis() + ext;
			uploads.put(name, icon);
			u.icon = "files/upload/" + name;
		}
		return ok("保存成功", userJson(u, false));
	}

	/** No text messages go out here, so any code is taken. */
	private Map<String, Object> bindPhone(Params p) {
		Seed.User u = user(p);
		String phone = p.need("phone");
		p.need("code");
		if (!phone.matches("1\\d{10}")) {
			throw new Fail("1001", "手机号码格式不正确");
		}
		u.phone = phone;
		return ok("绑定成功", phone);
	}

	private Map<String, Object> signIn(Params p) {
		Seed.User u = user(p);
		String today = dayFormat.format(new Date());
		if (today.equals(u.signDate)) {
			throw new Fail("1301", "今天已经签到过了");
		}
		u.signDate = today;
		u.point += seed.config.signInPoints;
		u.experience += seed.config.signInExperience;
		return ok("签到成功，获得" + seed.config.signInPoints + "积分", String.valueOf(u.point));
	}

	/** Both users get the invite points, once per invited user. */
	private Map<String, Object> invite(Params p, String code) {
		Seed.User u = user(p);
		if (code == null || code.isEmpty() || "null".equals(code)) {
			throw new Fail("1001", "请输入邀请码");
		}
		if (u.invitedBy != null) {
			throw new Fail("1301", "已经填写过邀请码");
		}
		for (Seed.User inviter : seed.users) {
			if (code.equalsIgnoreCase(inviter.code)) {
				if (inviter == u) {
					throw new Fail("1001", "不能填写自己的邀请码");
				}
				u.invitedBy = inviter.id;
				u.point += seed.config.invitePoints;
				inviter.point += seed.config.invitePoints;
				return ok("邀请码填写成功，获得" + seed.config.invitePoints + "积分", String.valueOf(u.point));
			}
		}
		throw new Fail("1201", "邀请码不存在");
	}

	private Map<String, Object> uploadToken(Params p) {
		Seed.User u = user(p);
		u.uploadToken = UUID.randomUUID().toString();
		return ok(null, obj("keyPrefix", seed.config.uploadKeyPrefix + u.id + "_", "token", u.uploadToken));
	}

	/** The upload host's call (files go to the cloud store there): keeps the file part under the key for the holder of the upload token. */
	Map<String, Object> upload(Params p) {
		String token = p.need("token");
		String key = p.need("key");
		byte[] file = p.files.get("file");
		for (Seed.User u : seed.users) {
			if (token.equals(u.uploadToken) && file != null) {
				uploads.put(key, file);
				return obj("key", key);
			}
		}
		throw new Fail("1101", "上传凭证无效");
	}

	// ---- collections

	private Seed.Atlas atlas(int id) {
		for (Seed.Atlas a : seed.collections) {
			if (a.id == id) {
				return a;
			}
		}
		throw new Fail("1201", "图集不存在");
	}

	private Seed.Tag tag(int id) {
		for (Seed.Tag t : seed.tags) {
			if (t.id == id) {
				return t;
			}
		}
		throw new Fail("1201", "标签不存在");
	}

	private List<Seed.Comment> comments(int atlasId) {
		List<Seed.Comment> list = new ArrayList<Seed.Comment>();
		for (Seed.Comment c : seed.comments) {
			if (c.atlas == atlasId) {
				list.add(c);
			}
		}
		return list;
	}

	Map<String, Object> atlasJson(Seed.Atlas a, Seed.User u, boolean full) {
		Map<String, Object> json = obj("id", a.id, "title", a.title, "cover", img(a.images.get(0), true),
				"picCount", a.images.size(), "collectionCount", a.collectionCount, "commentCount", comments(a.id).size(),
				"releaseTime", ms(a.released), "price", a.price, "unlocked", u != null && u.unlocked.contains(a.id));
		if (full) {
			List<Object> images = new ArrayList<Object>();
			for (String color : a.images) {
				images.add(obj("url", img(color, true)));
			}
			List<Object> tags = new ArrayList<Object>();
			for (int id : a.tags) {
				Seed.Tag t = tag(id);
				tags.add(obj("id", t.id, "name", t.name));
			}
			json.put("images", images);
			json.put("tags", tags);
		}
		return json;
	}

	private List<Object> atlasJson(List<Seed.Atlas> list, Seed.User u) {
		List<Object> json = new ArrayList<Object>();
		for (Seed.Atlas a : list) {
			json.add(atlasJson(a, u, false));
		}
		return json;
	}

	/** "hot": most collected first; anything else: newest first. */
	private List<Seed.Atlas> sorted(List<Seed.Atlas> list, String ordering) {
		List<Seed.Atlas> copy = new ArrayList<Seed.Atlas>(list);
		final boolean hot = "hot".equals(ordering);
		Collections.sort(copy, new Comparator<Seed.Atlas>() {
			@Override
			public int compare(Seed.Atlas a, Seed.Atlas b) {
				int c = hot ? Integer.compare(b.collectionCount, a.collectionCount) : 0;
				return c != 0 ? c : Long.compare(ms(b.released), ms(a.released));
			}
		});
		return copy;
	}

	private Map<String, Object> categories() {
		List<Object> list = new ArrayList<Object>();
		for (Seed.Category c : seed.categories) {
			int count = 0;
			for (Seed.Atlas a : seed.collections) {
				count += a.category == c.id ? 1 : 0;
			}
			list.add(obj("id", c.id, "name", c.name, "cover", img(c.color, true), "count", count));
		}
		return ok(null, list);
	}

	private Map<String, Object> index(Params p) {
		Seed.User u = optUser(p);
		List<Seed.Atlas> hot = sorted(seed.collections, "hot");
		List<Seed.Atlas> recent = sorted(seed.collections, "new");
		return ok(null, obj("hotList", atlasJson(hot.subList(0, Math.min(6, hot.size())), u),
				"newList", atlasJson(recent.subList(0, Math.min(6, recent.size())), u)));
	}

	/**
	 * Filters by categoryId, tagId or keyword (title, tag or category name), whichever the method
	 * takes; ordering "hot" or "new". A tag asked for, or a keyword naming a tag, counts a hit.
	 */
	private Map<String, Object> atlasList(String method, Params p) {
		int category = method.equals("content.image.getByCategoryId") ? p.num("categoryId", -1) : -1;
		int tagId = method.equals("content.tag.getAtlasByTagId") ? p.num("tagId", -1) : -1;
		String keyword = method.equals("content.image.search") ? p.str("keyword") : null;
		if (tagId >= 0) {
			tag(tagId).hits++;
		}
		String word = keyword == null ? null : keyword.toLowerCase(Locale.ROOT);
		if (word != null) {
			for (Seed.Tag t : seed.tags) {
				t.hits += t.name.equalsIgnoreCase(keyword) ? 1 : 0;
			}
		}
		List<Seed.Atlas> found = new ArrayList<Seed.Atlas>();
		for (Seed.Atlas a : seed.collections) {
			if ((category < 0 || a.category == category) && (tagId < 0 || a.tags.contains(tagId))
					&& (word == null || matches(a, word))) {
				found.add(a);
			}
		}
		return page(atlasJson(sorted(found, p.str("ordering")), optUser(p)), p);
	}

	private boolean matches(Seed.Atlas a, String word) {
		if (a.title.toLowerCase(Locale.ROOT).contains(word)) {
			return true;
		}
		for (int id : a.tags) {
			if (tag(id).name.toLowerCase(Locale.ROOT).contains(word)) {
				return true;
			}
		}
		for (Seed.Category c : seed.categories) {
			if (c.id == a.category && c.name.toLowerCase(Locale.ROOT).contains(word)) {
				return true;
			}
		}
		return false;
	}

	/** Collecting what is already collected, or cancelling what is not, changes nothing. */
	private Map<String, Object> collect(Params p) {
		Seed.User u = user(p);
		Seed.Atlas a = atlas(p.num("atlasId", 0));
		String operate = p.need("operate");
		if ("collect".equals(operate)) {
			if (u.collected.add(a.id)) {
				a.collectionCount++;
			}
			return ok("收藏成功", true);
		} else if ("cancel".equals(operate)) {
			if (u.collected.remove(a.id)) {
				a.collectionCount--;
			}
			return ok("取消收藏成功", true);
		}
		throw new Fail("1001", "未知操作" + operate);
	}

	private Map<String, Object> unlock(Params p) {
		Seed.User u = user(p);
		Seed.Atlas a = atlas(p.num("atlasId", 0));
		String id = String.valueOf(a.id);
		if (a.price <= 0 || u.unlocked.contains(a.id)) {
			throw new Fail("1405", "已经解锁过了", id);
		}
		if (u.point < a.price) {
			throw new Fail("1402", "积分不足，还差" + (a.price - u.point) + "积分");
		}
		u.point -= a.price;
		u.unlocked.add(a.id);
		return ok("解锁成功，消耗" + a.price + "积分", String.valueOf(u.point), "id", id);
	}

	private Map<String, Object> unlockList(Params p) {
		List<String> ids = new ArrayList<String>();
		for (int id : user(p).unlocked) {
			ids.add(String.valueOf(id));
		}
		return ok(null, ids);
	}

	// ---- comments

	private Map<String, Object> commentJson(Seed.Comment c, Seed.User viewer) {
		Seed.User author = userById(c.user);
		return obj("id", c.id, "avatarUrl", author == null ? null : abs(author.icon), "userName", author == null ? "" : author.name,
				"floor", c.floor, "content", c.content, "time", ms(c.time), "praiseCount", c.praiseCount,
				"praised", viewer != null && viewer.praised.contains(c.id));
	}

	/** Newest first. */
	private Map<String, Object> commentList(Params p) {
		Seed.Atlas a = atlas(p.num("atlasId", 0));
		Seed.User u = optUser(p);
		List<Seed.Comment> list = comments(a.id);
		List<Object> json = new ArrayList<Object>();
		for (int i = list.size() - 1; i >= 0; i--) {
			json.add(commentJson(list.get(i), u));
		}
		return page(json, p);
	}

	/** Earlier commenters of the collection get a reply message. */
	private Map<String, Object> postComment(Params p) {
		Seed.User u = user(p);
		Seed.Atlas a = atlas(p.num("atlasId", 0));
		String text = p.need("comment");
		List<Seed.Comment> earlier = comments(a.id);
		Seed.Comment c = new Seed.Comment();
		c.id = nextId(seed.comments);
		c.atlas = a.id;
		c.user = u.id;
		c.content = text;
		c.time = now();
		c.floor = earlier.size() + 1;
		seed.comments.add(c);
		List<String> told = new ArrayList<String>();
		for (Seed.Comment e : earlier) {
			if (!e.user.equals(u.id) && !told.contains(e.user)) {
				told.add(e.user);
				postMessage(e.user, "reply", u, "在《" + a.title + "》中评论：" + text);
			}
		}
		return ok("评论成功", commentJson(c, u));
	}

	private Map<String, Object> praise(Params p) {
		Seed.User u = user(p);
		int id = p.num("commentId", 0);
		for (Seed.Comment c : seed.comments) {
			if (c.id == id) {
				if (!u.praised.add(id)) {
					throw new Fail("1301", "已经赞过了");
				}
				c.praiseCount++;
				if (!c.user.equals(u.id)) {
					postMessage(c.user, "like", u, "赞了你的评论：" + c.content);
				}
				return ok("点赞成功", true);
			}
		}
		throw new Fail("1201", "评论不存在");
	}

	private static int nextId(List<? extends Seed.Item> list) {
		int max = 0;
		for (Seed.Item item : list) {
			max = Math.max(max, item.id);
		}
		return max + 1;
	}

	private Map<String, Object> keywords(Params p) {
		List<Seed.Tag> list = new ArrayList<Seed.Tag>(seed.tags);
		Collections.sort(list, new Comparator<Seed.Tag>() {
			@Override
			public int compare(Seed.Tag a, Seed.Tag b) {
				return a.hits != b.hits ? Integer.compare(b.hits, a.hits) : Integer.compare(a.id, b.id);
			}
		});
		List<Object> json = new ArrayList<Object>();
		for (Seed.Tag t : list) {
			json.add(obj("id", t.id, "name", t.name));
		}
		return page(json, p);
	}

	private Map<String, Object> ads(String place) {
		List<Object> list = new ArrayList<Object>();
		for (Seed.Ad ad : seed.ads) {
			if (place.equals(ad.place)) {
				list.add(obj("linkType", ad.linkType, "url", abs(ad.url), "targetId", ad.targetId, "title", ad.title,
						"coverUrl", img(ad.color, false)));
			}
		}
		return ok(null, list);
	}

	// ---- recommended apps

	/** By id, package name or name. */
	private Seed.App app(String key) {
		for (Seed.App a : seed.apps) {
			if (key.equals(String.valueOf(a.id)) || key.equals(a.packageName) || key.equals(a.name)) {
				return a;
			}
		}
		throw new Fail("1201", "应用不存在");
	}

	Seed.App appByFile(String file) {
		for (Seed.App a : seed.apps) {
			if (file.equals(a.packageName + ".apk")) {
				return a;
			}
		}
		return null;
	}

	private Map<String, Object> appJson(Seed.App a, Seed.User u, boolean full) {
		Map<String, Object> json = obj("id", a.id, "name", a.name, "packageName", a.packageName,
				"downloadUrl", abs("files/app/" + a.packageName + ".apk"), "downloadType", a.downloadType, "fileSize", a.size,
				"activityId", a.activityId, "points", a.points, "rewarded", u != null && u.rewarded.contains(a.activityId),
				"iconUrl", img(a.color, true));
		if (full) {
			List<Object> shots = new ArrayList<Object>();
			for (String color : a.screenshots) {
				shots.add(obj("url", img(color, false)));
			}
			json.put("intro", a.intro);
			json.put("screenshots", shots);
		}
		return json;
	}

	private Map<String, Object> appList(Params p) {
		Seed.User u = user(p);
		List<Object> json = new ArrayList<Object>();
		for (Seed.App a : seed.apps) {
			json.add(appJson(a, u, false));
		}
		return page(json, p);
	}

	/**
	 * packageId is the app's activityId. "take_point" gives the app's points once per user; any
	 * other action records the app as activated.
	 */
	private Map<String, Object> appPoints(Params p) {
		Seed.User u = user(p);
		String activityId = p.need("packageId");
		String action = p.need("actionType");
		for (Seed.App a : seed.apps) {
			if (activityId.equals(a.activityId)) {
				if (!"take_point".equals(action)) {
					u.activated.add(activityId);
					return ok("已激活", "0");
				}
				if (!u.rewarded.add(activityId)) {
					throw new Fail("1301", "已经领取过积分了");
				}
				u.point += a.points;
				return ok("恭喜您获得" + a.points + "积分~", String.valueOf(a.points));
			}
		}
		throw new Fail("1201", "活动不存在");
	}

	// ---- push notices, version

	private Map<String, Object> pushes() {
		List<Object> list = new ArrayList<Object>();
		for (Seed.Push m : seed.pushes) {
			list.add(obj("id", m.id, "noticeType", m.noticeType, "iconUrl", img(m.color, true), "imageUrl", img(m.color, false),
					"smallImageUrl", img(m.color, true), "title", m.title, "content", m.content, "ticker", m.ticker,
					"target", m.target, "targetParam", m.targetParam));
		}
		return ok(null, obj("interval", String.valueOf(seed.config.pushInterval), "list", list));
	}

	private Map<String, Object> pushAmount(Params p) {
		int id = p.num("pushId", 0);
		String event = p.need("eventName");
		for (Seed.Push m : seed.pushes) {
			if (m.id == id) {
				if ("click_amount_add_one".equals(event)) {
					m.clickAmount++;
					return ok(null, String.valueOf(m.clickAmount));
				} else if ("display_amount_add_one".equals(event)) {
					m.displayAmount++;
					return ok(null, String.valueOf(m.displayAmount));
				}
				throw new Fail("1001", "未知事件" + event);
			}
		}
		throw new Fail("1201", "推送不存在");
	}

	/** Whether a client (its facts as JSON) is older than the server's version; one that tells none counts as older. */
	private boolean isOlder(String client) {
		return client == null || new Gson().fromJson(client, JsonObject.class).get("client_version_code").getAsInt() < seed.version.code;
	}

	private Map<String, Object> versionJson() {
		Seed.Version v = seed.version;
		return obj("version_name", v.name, "version_code", v.code, "up_slient", v.silent, "must_update_flag", v.must,
				"download_url", abs("files/app/" + v.file), "download_size", v.size, "whatsnew", v.whatsnew,
				"released_datetime", ms(v.released));
	}

	// ---- messages

	private void postMessage(String to, String kind, Seed.User from, String text) {
		Seed.Message m = new Seed.Message();
		m.id = nextId(seed.messages);
		m.user = to;
		m.kind = kind;
		m.name = from.name;
		m.icon = from.icon;
		m.time = now();
		Seed.Part part = new Seed.Part();
		part.type = "text";
		part.text = text;
		m.parts.add(part);
		seed.messages.add(m);
	}

	/** The user's messages of one side (system, or reply and like), newest first. */
	private List<Seed.Message> messages(Seed.User u, boolean system) {
		List<Seed.Message> list = new ArrayList<Seed.Message>();
		for (Seed.Message m : seed.messages) {
			if ("system".equals(m.kind) == system && (m.user == null || u != null && m.user.equals(u.id))) {
				list.add(m);
			}
		}
		Collections.sort(list, new Comparator<Seed.Message>() {
			@Override
			public int compare(Seed.Message a, Seed.Message b) {
				return Long.compare(ms(b.time), ms(a.time));
			}
		});
		return list;
	}

	private int unread(List<Seed.Message> list, Seed.User u, String kind) {
		int n = 0;
		for (Seed.Message m : list) {
			n += !m.readBy.contains(u.id) && (kind == null || kind.equals(m.kind)) ? 1 : 0;
		}
		return n;
	}

	private Map<String, Object> messageList(Params p, boolean system) {
		Seed.User u = user(p);
		List<Seed.Message> list = messages(u, system);
		List<Object> json = new ArrayList<Object>();
		for (Seed.Message m : list) {
			List<Object> parts = new ArrayList<Object>();
			for (Seed.Part part : m.parts) {
				parts.add(obj("type", part.type, "text", part.text, "url", abs(part.url)));
			}
			json.add(obj("id", m.id, "name", m.name, "iconUrl", abs(m.icon), "time", ms(m.time),
					"read", m.readBy.contains(u.id), "content", new Gson().toJson(parts), "type", m.type, "link", abs(m.link)));
		}
		return slice(json, p, "counts", obj("unread", unread(list, u, null)));
	}

	/** Without a user only the time of the newest message to everyone is known. */
	private Map<String, Object> newMessageCounts(Params p) {
		Seed.User u = optUser(p);
		List<Seed.Message> system = messages(u, true);
		List<Seed.Message> posts = messages(u, false);
		long latest = 0;
		for (Seed.Message m : system) {
			latest = Math.max(latest, ms(m.time));
		}
		for (Seed.Message m : posts) {
			latest = Math.max(latest, ms(m.time));
		}
		if (u == null) {
			return ok(null, obj("latestTime", latest));
		}
		return ok(null, obj("latestTime", latest, "replyCount", unread(posts, u, "reply"), "likeCount", unread(posts, u, "like"),
				"systemCount", unread(system, u, null), "postCount", unread(posts, u, null)));
	}

	private Map<String, Object> readAll(Params p) {
		Seed.User u = user(p);
		int n = 0;
		for (Seed.Message m : seed.messages) {
			if ((m.user == null || m.user.equals(u.id)) && m.readBy.add(u.id)) {
				n++;
			}
		}
		return ok("已全部标为已读", String.valueOf(n));
	}

	// ---- feedback, error reports

	/** Takes the fields of either form: content/qq/mobile, or username/usercontact/usertitle/usercontent. */
	private Map<String, Object> addFeedback(Params p) {
		String content = p.str("usercontent") != null ? p.str("usercontent") : p.str("content");
		if (content == null || content.isEmpty()) {
			throw new Fail("1001", "反馈内容不能为空");
		}
		Seed.User u = optUser(p);
		Seed.Feedback f = new Seed.Feedback();
		f.id = nextId(seed.feedback);
		f.user = u == null ? null : u.id;
		f.username = p.str("username") != null ? p.str("username") : u == null ? null : u.name;
		String contact = p.str("usercontact");
		f.contact = contact != null ? contact : p.str("qq") != null ? p.str("qq") : p.str("mobile");
		f.title = p.str("usertitle");
		f.content = content;
		f.time = now();
		seed.feedback.add(f);
		return ok("反馈成功，谢谢您的意见", String.valueOf(f.id));
	}

	/** The user's own feedback, or all of it without a user; newest first. */
	private Map<String, Object> feedbackList(Params p) {
		Seed.User u = optUser(p);
		List<Object> json = new ArrayList<Object>();
		for (int i = seed.feedback.size() - 1; i >= 0; i--) {
			Seed.Feedback f = seed.feedback.get(i);
			if (u == null || u.id.equals(f.user)) {
				json.add(obj("id", f.id, "content", f.content, "contact", f.contact, "title", f.title, "time", ms(f.time),
						"reply", f.reply));
			}
		}
		return slice(json, p);
	}

	private Map<String, Object> submitError(Params p) {
		seed.errors.add(p.need("function") + ": " + p.str("params"));
		return ok(null, String.valueOf(seed.errors.size()));
	}

	// ---- pages

	private static String esc(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String text) {
		try {
			return java.net.URLEncoder.encode(text, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
				+ esc(title) + "</h3>" + body + "</body></html>";
	}

	String faqPage() {
		StringBuilder body = new StringBuilder();
		for (Seed.Faq f : seed.faq) {
			body.append("<h4>").append(esc(f.q)).append("</h4><p>").append(esc(f.a)).append("</p>");
		}
		return html("常见问题", body.toString());
	}

	String invitePage(String uid) {
		Seed.User u = uid == null ? null : userById(uid);
		String body = u == null ? "<p>下载应用，和好友一起看图。</p>"
				: "<p>" + esc(u.name) + " 邀请你一起看图。</p><p>邀请码：<b>" + esc(u.code) + "</b></p><p>填写邀请码，双方各得"
						+ seed.config.invitePoints + "积分。</p>";
		String share = "baby://web_share?type=1&title=" + enc("邀请好友") + "&des=" + enc(u == null ? "一起看图" : "邀请码：" + u.code)
				+ "&url=" + enc(base + "view/shareinvitecode?uid=" + (u == null ? "" : u.id)) + "&icon=" + enc(base + "static/image/logo.png");
		return html("邀请好友", body + "<p><a href=\"" + esc(share) + "\">分享给好友</a></p>");
	}

	String logoColor() {
		return seed.config.logoColor;
	}

	long versionFileSize(String file) {
		return file.equals(seed.version.file) ? seed.version.size : -1;
	}
}
