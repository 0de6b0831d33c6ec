package search;

import app.media.PlayerEventTask;

import com.fongmi.android.tv.App;

import fragments.SearchDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Takes a word list (suggestions, or hot words when hot) and hands it to the search box on the
 * main thread (PlayerEventTask); a failed fetch shows no words.
 */
public final class WordCallback implements Callback {

    public final SearchDialog fragment;
    public final boolean hot;

    public WordCallback(SearchDialog fragment, boolean hot) {
        this.fragment = fragment;
        this.hot = hot;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response is closed whether or not the body is read.
        try (Response body = response) {
            // Non-success replies are dropped like failures. The words are posted because OkHttp
            // calls back off the main thread.
            if (body.isSuccessful()) App.post(new PlayerEventTask(1, this, body.body().string(), hot));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }
}
