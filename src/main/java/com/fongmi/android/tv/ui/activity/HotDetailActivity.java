package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SiteApi;

import bind.BoundHolder;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.bean.Word;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.utils.TaskUtil;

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

    public static final HashMap<String, List<Vod>> CACHE = new HashMap<>();

    public SimpleAdapter adapter;
    public VodPresenter items;
    public TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(status = new TextView(this));
        adapter = new SimpleAdapter(this, 1) {
            @Override
            protected Object target(BoundHolder holder) {
                return holder;
            }
        };
        root.addView(list(adapter));
        root.addView(list(items = new VodPresenter(this, 9, null)));
        setContentView(root);
        List<HotItem> hot = new ArrayList<>();
        for (Word.Data word : Word.objectFrom(d_2.F("hot")).getData()) hot.add(new HotItem(word.getTitle()));
        adapter.setItems(hot);
        status.setText(hot.isEmpty() ? "没有热词" : "");
    }

    private RecyclerView list(RecyclerView.Adapter<?> rows) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(rows);
        return list;
    }

    public void loadItem(String id) {
        List<Vod> cached = CACHE.get(id);
        if (cached != null) {
            show(id, cached);
            return;
        }
        Site site = ConfigManager.getHome();
        if (site == null) {
            status.setText("没有站点，请先加载配置");
            return;
        }
        status.setText(id + "：加载中…");
        TaskUtil.execute(() -> {
            try {
                List<Vod> list = SiteApi.search(site, id).getList();
                App.post(() -> {
                    CACHE.put(id, list);
                    show(id, list);
                });
            } catch (Exception e) {
                App.post(() -> status.setText(id + "：加载失败 " + e.getMessage()));
            }
        });
    }

    private void show(String id, List<Vod> list) {
        status.setText(id + "：" + list.size() + " 个结果");
        items.setItems(list);
    }

    @Override
    public void onItemClick(Vod item) {
        VideoActivity.start(this, item.getSiteKey(), item.getId(), item.getName(), item.getPic());
    }
}
