// Stands in for the app's API server: its data, read from seed.json and changed by the calls.
package apiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The server's whole state. Times are "yyyy-MM-dd HH:mm" (UTC+8); images are named by their
 * colour ("RRGGBB"), and URLs are relative to the server's base URL.
 */
class Seed {
	Config config;
	Version version;
	List<User> users = new ArrayList<User>();
	List<Category> categories = new ArrayList<Category>();
	List<Tag> tags = new ArrayList<Tag>();
	List<Atlas> collections = new ArrayList<Atlas>();
	List<Comment> comments = new ArrayList<Comment>();
	List<Ad> ads = new ArrayList<Ad>();
	List<App> apps = new ArrayList<App>();
	List<Push> pushes = new ArrayList<Push>();
	List<Message> messages = new ArrayList<Message>();
	List<Feedback> feedback = new ArrayList<Feedback>();
	List<Faq> faq = new ArrayList<Faq>();
	List<String> errors = new ArrayList<String>();

	/** What gets a new id from the server: the largest id plus one. */
	static class Item {
		int id;
	}

	static class Config {
		/** "0" shows the recommended apps, "1" hides them. */
		String channelGameShowFlag;
		int signInPoints;
		int signInExperience;
		int invitePoints;
		/** Least time between two shown push notices, ms. */
		long pushInterval;
		String logoColor;
		String uploadKeyPrefix;
	}

	static class Version {
		String name;
		int code;
		int silent;
		int must;
		String file;
		long size;
		String whatsnew;
		String released;
	}

	static class User {
		String id;
		String username;
		String password;
		String name;
		String icon;
		String phone;
		int experience;
		int point;
		/** Day of the last daily sign-in, "yyyy-MM-dd". */
		String signDate;
		String code;
		String invitedBy;
		/** Third-party account key, e.g. "qq:OPENID" or "2:KEY". */
		String thirdKey;
		String sex;
		String city;
		String hobby;
		String address;
		String consignee;
		String zipCode;
		String uploadToken;
		Set<Integer> collected = new HashSet<Integer>();
		Set<Integer> unlocked = new HashSet<Integer>();
		Set<Integer> praised = new HashSet<Integer>();
		Set<String> rewarded = new HashSet<String>();
		Set<String> activated = new HashSet<String>();
	}

	static class Category {
		int id;
		String name;
		String color;
	}

	static class Tag {
		int id;
		String name;
		int hits;
	}

	static class Atlas {
		int id;
		String title;
		int category;
		List<Integer> tags = new ArrayList<Integer>();
		List<String> images = new ArrayList<String>();
		int price;
		String released;
		int collectionCount;
	}

	static class Comment extends Item {
		int atlas;
		String user;
		String content;
		String time;
		int floor;
		int praiseCount;
	}

	static class Ad {
		String place;
		String title;
		String color;
		String linkType;
		String url;
		String targetId;
	}

	static class App {
		int id;
		String name;
		String packageName;
		String activityId;
		int points;
		long size;
		int downloadType;
		String color;
		String intro;
		List<String> screenshots = new ArrayList<String>();
	}

	static class Push {
		int id;
		String noticeType;
		String title;
		String content;
		String ticker;
		String color;
		String target;
		String targetParam;
		int displayAmount;
		int clickAmount;
	}

	static class Message extends Item {
		/** null: sent to every user. */
		String user;
		/** "system", "reply" or "like". */
		String kind;
		String name;
		String icon;
		String time;
		List<Part> parts = new ArrayList<Part>();
		/** 4: link opens in the app, 5: in a browser, 0: no link. */
		int type;
		String link;
		Set<String> readBy = new HashSet<String>();
	}

	static class Part {
		String type;
		String text;
		String url;
	}

	static class Feedback extends Item {
		String user;
		String username;
		String contact;
		String title;
		String content;
		String time;
		String reply;
	}

	static class Faq {
		String q;
		String a;
	}
}
