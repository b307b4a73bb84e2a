/*
 * Checks that layout, color and dimen resources in the source tree keep the integer ids recorded
 * in this package's R classes. Each recorded field is compared with the field of the same name in
 * the app's generated R. Layout names come from the layout file names, and color and dimen names
 * come from a regex over the values files.
 */
package com.bk.android.assistant;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Each resource of this app that the nested classes of R here record keeps the recorded id in the
 * generated R (pinned in res/values/public.xml).
 */
public class RecordedIdsTest {

	@Test
	public void appResourcesKeepTheRecordedIds() throws Exception {
		File res = new File("src/main/res");
		// The path is relative, so the test has to run with the module directory as its working
		// directory.
		for (File file : new File(res, "layout").listFiles()) {
			check("layout", R.layout.class, file.getName().replace(".xml", ""));
		}
		// Matches entries such as <color name="bg"; group 1 chooses the recorded class and group 2
		// is the resource name.
		Pattern value = Pattern.compile("<(color|dimen) name=\"([^\"]+)\"");
		for (File file : new File(res, "values").listFiles()) {
			Matcher m = value.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			while (m.find()) {
				check(m.group(1), m.group(1).equals("color") ? R.color.class : R.dimen.class, m.group(2));
			}
		}
	}

	private static void check(String type, Class<?> recorded, String name) throws Exception {
		Field old;
		try {
			old = recorded.getField(name);
		} catch (NoSuchFieldException e) {
			// Resources with no recorded id are skipped, so new resources need no entry.
			return;
		}
		// Loads the app's generated nested class by name, such as R$layout; if it lacks the field,
		// the test fails.
		Field now = Class.forName("com.lion.belle.R$" + type).getField(name);
		assertEquals(type + "/" + name, old.getInt(null), now.getInt(null));
	}
}
