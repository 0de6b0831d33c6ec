package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words (suggestions or hot words) as their JSON gives them: {"data":[{"title":...}]}.
 */
public class Word {

    private final List<Data> data = new ArrayList<>();

    /** Reads the words; a text that is not such JSON gives none. */
    public static Word objectFrom(String text) {
        // Never throws. Any failure, null text included, gives a Word with no data.
        Word word = new Word();
        try {
            // A missing or non-array "data" gives no words.
            JSONArray array = new JSONObject(text).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries with no title, or an empty one, are skipped.
                if (item != null && !item.optString("title").isEmpty()) word.data.add(new Data(item.optString("title")));
            }
        } catch (Exception e) {
            // not word JSON: no words
        }
        return word;
    }

    public List<Data> getData() {
        return data;
    }

    /** One word. */
    public static class Data {

        private final String title;

        public Data(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
