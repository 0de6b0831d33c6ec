/*
 * Builds the search box in code: a keyword field, a search button and two lists, with past
 * keywords above words. Past keywords live in the private "search" preferences as one
 * newline-joined string; history reads that string and search rewrites it. The words list first
 * shows the cached "hot" value. fetch then hands replies from the configured hot and suggest URLs
 * to WordCallback.
 */
package fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.bean.Word;
import com.fongmi.android.tv.ui.activity.SearchActivity;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.ui.adapter.WordAdapter;
import com.google.android.material.textfield.TextInputEditText;

import net.HttpClients;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import page.Page;

import search.WordCallback;

/**
 * The search box: the keyword, the past keywords (ClickDispatcher mode 21) and the words list
 * (default mode): hot words (setting "hot_url", kept under "hot") until typing brings
 * suggestions (setting "suggest_url", the keyword appended).
 */
public class SearchDialog extends Page {

    public Binding binding;
    public WordAdapter wordAdapter;
    public SimpleAdapter historyAdapter;

    /** The box's views. */
    public static final class Binding {
        public TextInputEditText keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        binding = new Binding();
        binding.keyword = new TextInputEditText(requireContext());
        root.addView(binding.keyword);
        Button button = new Button(requireContext());
        button.setText("搜索");
        button.setOnClickListener(view -> search());
        root.addView(button);
        root.addView(list(historyAdapter = new SimpleAdapter(this, 21)));
        root.addView(list(wordAdapter = new WordAdapter(this)));
        historyAdapter.setItems(history());
        // The cached hot words show at once, before the request below returns.
        wordAdapter.setItems(Word.objectFrom(d_2.getString("hot")).getData());
        fetch(d_2.getString("hot_url"), true);
        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Each edit with non-blank trimmed text sends a new request. The keyword is
                // URL-encoded as UTF-8 and appended to the suggest URL, so "a b" is appended as
                // "a+b".
                if (!text.isEmpty() && !d_2.getString("suggest_url").isEmpty()) fetch(d_2.getString("suggest_url") + URLEncoder.encode(text, StandardCharsets.UTF_8), false);
            }
        });
        return root;
    }

    private RecyclerView list(RecyclerView.Adapter<?> items) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(items);
        return list;
    }

    private void fetch(String url, boolean hot) {
        // An empty URL sends nothing. Otherwise the hot flag is passed on to WordCallback together
        // with this page, and the reply arrives on an OkHttp thread.
        if (!url.isEmpty()) HttpClients.client().newCall(new Request.Builder().url(url).build()).enqueue(new WordCallback(this, hot));
    }

    /** Searches the keyword on the page below and keeps it first among the past keywords. */
    public void search() {
        String keyword = binding.keyword.getText().toString().trim();
        // A blank keyword neither searches nor touches the history.
        if (keyword.isEmpty()) return;
        List<String> items = history();
        items.remove(keyword);
        // Removing before inserting moves a repeated keyword to the front instead of listing it
        // twice: searching for b in [a, b, c] gives [b, a, c].
        items.add(0, keyword);
        // Only the first 20 keywords are saved, joined by newlines, so the oldest one falls off
        // once the list grows past 20.
        prefs().edit().putString("history", String.join("\n", items.subList(0, Math.min(20, items.size())))).apply();
        historyAdapter.setItems(items);
        ((SearchActivity) requireActivity()).page.search(keyword);
    }

    private List<String> history() {
        String text = prefs().getString("history", "");
        // An empty string means there is no history. The split result is copied into an ArrayList
        // because Arrays.asList is fixed-size, and search removes from and inserts into it.
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split("\n")));
    }

    private SharedPreferences prefs() {
        return requireContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }
}
