/*
 * Shows two lists on one screen: the first holds one HotItem per stored hot word, the second holds
 * the videos found for a chosen word. loadItem first checks the static CACHE; on a miss it
 * searches the home site on a TaskUtil worker and posts the outcome back, where the list is cached
 * and shown. status reports each stage: empty, loading, count or failure. onItemClick opens a
 * tapped result on the video screen.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.api.SiteApi;
import app.binding.ViewPagerBinding;

import bind.BoundHolder;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.bean.Word;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.ui.custom.CustomViewPager;
import com.fongmi.android.tv.utils.TaskUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import header.HeaderBlock;
import hot.HotItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import presenter.VodPresenter;

import setting.ConfigManager;

/**
 * The hot list: the kept hot words; a tap (ClickDispatcher mode 1) shows what the home site finds
 * for that word (kept in CACHE), whose items open the video screen (mode 9).
 */
public class HotDetailActivity extends AppCompatActivity implements VodPresenter.OnClickListener {

    /**
     * Static, so found lists outlive this activity and are shared by every instance for the life
     * of the process. Entries are keyed by word and never removed here, and they are written only
     * inside App.post callbacks, not on the worker.
     */
    public static final HashMap<String, List<Vod>> CACHE = new HashMap<>();

    public ViewPagerBinding binding;
    public SimpleAdapter adapter;
    public VodPresenter items;
    /**
     * Points at the binding's title text and carries every message: no words, no site, loading,
     * count and failure.
     */
    public TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind((CoordinatorLayout) getLayoutInflater().inflate(R.layout.wire_hot_detail, null, false));
        status = binding.titleText;
        // Overridden so target hands the BoundHolder itself to the mode-1 tap handling.
        adapter = new SimpleAdapter(this, 1) {
            @Override
            protected Object target(BoundHolder holder) {
                return holder;
            }
        };
        list(binding.firstRecycler, adapter);
        // Mode 9 with this activity as listener routes a tap on a result to onItemClick.
        list(binding.secondRecycler, items = new VodPresenter(this, 9, null));
        setContentView(binding.getRoot());
        List<HotItem> hot = new ArrayList<>();
        // The words come from d_2 under "hot"; each word's title becomes one HotItem, kept in
        // stored order.
        for (Word.Data word : Word.objectFrom(d_2.getString("hot")).getData()) hot.add(new HotItem(word.getTitle()));
        adapter.setItems(hot);
        // The empty string clears status when there are words.
        status.setText(hot.isEmpty() ? "没有热词" : "");
    }

    private void list(RecyclerView list, RecyclerView.Adapter<?> rows) {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(rows);
    }

    /**
     * Every child is looked up by id under the inflated root; onCreate uses only firstRecycler,
     * secondRecycler and titleText.
     */
    private static ViewPagerBinding bind(CoordinatorLayout root) {
        return new ViewPagerBinding(root, (AppBarLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_app_bar), (ViewPager2) ViewBindings.findChildViewById(root, R.id.wire_hot_pager), (FrameLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_content),
                ViewBindings.findChildViewById(root, R.id.wire_hot_anchor), (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_collapsing), (LinearLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_left), (LinearLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_right),
                (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.wire_hot_fab1), (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.wire_hot_icon_start), (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.wire_hot_icon_end),
                (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.wire_hot_fab2), (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.wire_hot_poster), (CustomViewPager) ViewBindings.findChildViewById(root, R.id.wire_hot_custom_pager),
                (HeaderBlock) ViewBindings.findChildViewById(root, R.id.wire_hot_header), (LinearLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_bottom), (RecyclerView) ViewBindings.findChildViewById(root, R.id.wire_hot_words), (LinearLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_mid),
                (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_hot_title), (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.wire_hot_action), (LinearLayout) ViewBindings.findChildViewById(root, R.id.wire_hot_footer), (RecyclerView) ViewBindings.findChildViewById(root, R.id.wire_hot_items));
    }

    public void loadItem(String id) {
        // A cached list, even an empty one, is shown at once with no new search.
        List<Vod> cached = CACHE.get(id);
        if (cached != null) {
            show(id, cached);
            return;
        }
        Site site = ConfigManager.getHome();
        // Without a home site there is nothing to search, so the screen stops at a note to load a
        // config first.
        if (site == null) {
            status.setText("没有站点，请先加载配置");
            return;
        }
        status.setText(id + "：加载中…");
        // The search runs off the main thread; CACHE and the views are touched only in the posted
        // callbacks.
        TaskUtil.execute(() -> {
            try {
                List<Vod> list = SiteApi.search(site, id).getList();
                App.post(() -> {
                    // Only a success is cached, so a word that failed is searched again on its
                    // next tap. Two quick taps on an uncached word both search, and the later
                    // result replaces the earlier one.
                    CACHE.put(id, list);
                    show(id, list);
                });
            } catch (Exception e) {
                App.post(() -> status.setText(id + "：加载失败 " + e.getMessage()));
            }
        });
    }

    private void show(String id, List<Vod> list) {
        // For example, the word "abc" with 12 results shows "abc：12 个结果".
        status.setText(id + "：" + list.size() + " 个结果");
        items.setItems(list);
    }

    @Override
    public void onItemClick(Vod item) {
        // The item's own site key is passed, so the video screen asks the site that found it.
        VideoActivity.start(this, item.getSiteKey(), item.getId(), item.getName(), item.getPic());
    }
}
