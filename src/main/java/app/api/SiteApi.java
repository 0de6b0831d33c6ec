package app.api;

import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;

import net.HttpClients;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a site: an http(s) api is asked with the app's own client (home: the api itself,
 * category: ac=detail&t=&pg=&f=, detail: ac=detail&ids=, search: wd=); a type 3 site goes to its
 * reader in the site script engine. Every answer comes back as a Result marked with the site's key.
 */
public final class SiteApi {

    public static Result home(Site site) throws Exception {
        if (site.getType() == 3) return parse(site, site.spider().homeContent(true));
        // HttpUrl.get throws IllegalArgumentException when the api is not an http or https URL.
        return fetch(site, HttpUrl.get(site.getApi()).newBuilder());
    }

    public static Result category(Site site, String tid, String page, Map<String, String> extend) throws Exception {
        if (site.getType() == 3) return parse(site, site.spider().categoryContent(tid, page, true, extend));
        // addQueryParameter encodes each value, so tid and page may hold any characters.
        HttpUrl.Builder url = HttpUrl.get(site.getApi()).newBuilder().addQueryParameter("ac", "detail").addQueryParameter("t", tid).addQueryParameter("pg", page);
        // An empty extend adds no f; otherwise the whole map goes as one JSON object, e.g.
        // {"year":"2020"} becomes f={"year":"2020"}, encoded.
        if (!extend.isEmpty()) url.addQueryParameter("f", new JSONObject(extend).toString());
        return fetch(site, url);
    }

    public static Result detail(Site site, String id) throws Exception {
        if (site.getType() == 3) return parse(site, site.spider().detailContent(Collections.singletonList(id)));
        return fetch(site, HttpUrl.get(site.getApi()).newBuilder().addQueryParameter("ac", "detail").addQueryParameter("ids", id));
    }

    public static Result search(Site site, String keyword) throws Exception {
        if (site.getType() == 3) return parse(site, site.spider().searchContent(keyword, false));
        return fetch(site, HttpUrl.get(site.getApi()).newBuilder().addQueryParameter("wd", keyword));
    }

    private static Result fetch(Site site, HttpUrl.Builder url) throws Exception {
        // try-with-resources closes the response even when the status check or parsing throws.
        try (Response response = HttpClients.client().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            // Any non-2xx answer fails with the site's name and status, e.g. "Name: HTTP 404".
            if (!response.isSuccessful()) throw new IOException(site.getName() + ": HTTP " + response.code());
            // string() reads the whole body into memory before parsing.
            return parse(site, response.body().string());
        }
    }

    private static Result parse(Site site, String text) throws Exception {
        // Every result is marked with the site's key, whichever way it was read.
        return Result.objectFrom(text).setSiteKey(site.getKey());
    }
}
