// Stand-in for Firebase Cloud Functions (not served here): runs the app's callable functions over
// the folder that the "stubs.data" system property names (default stubs/data), read at each call.
//   getHoroscopeCloud {language, sign, section, timeZone, year?}:
//       functions/getHoroscopeCloud/<language>/<sign>/<section>[-<year>].json, with "day" set to
//       the day of the month in timeZone (yesterday one day before, tomorrow one day after),
//       answered as a one-element list holding that map.
//   getArticles {language, currentPage}: functions/getArticles/<language>/<currentPage>.json, a
//       list of articles, answered as a one-element list holding that list.
//   userProfileCloud {...}: merges the fields into functions/userProfileCloud/<uuid or fcmToken>.json
//       and answers {saved: true}.
// JSON objects become HashMap and lists ArrayList; org.json reads whole numbers as Integer where
// they fit. A missing file fails the task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        try {
            Map<?, ?> args = (Map<?, ?>) data;
            File folder = new File(System.getProperty("stubs.data", "stubs/data"), "functions/" + name);
            switch (name) {
                case "getHoroscopeCloud":
                    return Tasks.forResult(new HttpsCallableResult(getHoroscope(folder, args)));
                case "getArticles":
                    return Tasks.forResult(new HttpsCallableResult(listOf(
                            read(new File(folder, args.get("language") + "/" + args.get("currentPage") + ".json")))));
                case "userProfileCloud":
                    return Tasks.forResult(new HttpsCallableResult(saveProfile(folder, args)));
                default:
                    throw new FileNotFoundException("No function named " + name);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static List<Object> getHoroscope(File folder, Map<?, ?> args) throws Exception {
        String section = (String) args.get("section");
        Object year = args.get("year");
        File file = new File(folder, args.get("language") + "/" + args.get("sign") + "/" + section
                + (year != null ? "-" + year : "") + ".json");
        @SuppressWarnings("unchecked")
        Map<String, Object> reading = (Map<String, Object>) read(file);
        int offset = section.equals("yesterday") ? -1 : section.equals("tomorrow") ? 1 : 0;
        ZonedDateTime now = ZonedDateTime.now(TimeZone.getTimeZone((String) args.get("timeZone")).toZoneId());
        reading.put("day", now.plusDays(offset).getDayOfMonth());
        return listOf(reading);
    }

    // The app casts answers to ArrayList.
    private static List<Object> listOf(Object element) {
        List<Object> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    private static Map<String, Object> saveProfile(File folder, Map<?, ?> args) throws Exception {
        Object id = args.get("uuid") != null ? args.get("uuid") : args.get("fcmToken");
        File file = new File(folder, id + ".json");
        JSONObject profile = file.isFile() ? new JSONObject(readText(file)) : new JSONObject();
        for (Map.Entry<?, ?> field : args.entrySet()) {
            profile.put(String.valueOf(field.getKey()), field.getValue());
        }
        folder.mkdirs();
        Files.write(file.toPath(), profile.toString(2).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> answer = new HashMap<>();
        answer.put("saved", true);
        return answer;
    }

    private static String readText(File file) throws Exception {
        if (!file.isFile()) {
            throw new FileNotFoundException("Not found: " + file);
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Object read(File file) throws Exception {
        String text = readText(file).trim();
        return toJava(text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
