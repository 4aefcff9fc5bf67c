/*
 * Search screen that feeds mSearchLayout with the saved history and the hot words, and handles the
 * layout's callbacks. History is a JSON string array in preferences under SEARCH_HISTORY; each
 * callback reads or rewrites it, then re-initialises the layout. Hot words are fetched once in
 * onCreate and kept in hotTags, so every later initData call reuses them. The request is held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.bratelor.promise.searchmlist;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.BaseActivity;
import com.bratelor.promise.activity.NewSearchResultActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Search words: the stored history (newest first) and the server's hot words; a search opens
 * NewSearchResultActivity.
 */
public class SearchActivity extends BaseActivity implements mSearchLayout.setSearchCallBackListener {
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    mSearchLayout searchLayout;
    /**
     * Null until the hot-word request succeeds; until then the layout is initialised with null hot
     * words.
     */
    List<String> hotTags;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchLayout = findViewById(R.id.search_layout);
        loadHotWords();
    }

    /**
     * Coming back from the results shows the history with the last search first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate. On first open the layout gets the history before
        // the hot words arrive, and is filled again when they do.
        searchLayout.initData(getHistory(), hotTags, this);
    }

    private void loadHotWords() {
        // Asks for page 1 with limit 10 on an io thread, and delivers the result on the main
        // thread, where the layout is touched.
        compositeDisposable.add(APIClient.getInstance().getTopSearchs(new PaginationRequest(10, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A non-zero errcode or a missing list leaves hotTags unchanged; failures are
                    // only logged.
                    if (resp.errcode == 0 && resp.data != null && resp.data.getData() != null) {
                        hotTags = resp.data.getData();
                        searchLayout.initData(getHistory(), hotTags, this);
                    }
                }, throwable -> Logger.d("searchTops " + throwable.getMessage())));
    }

    private List<String> getHistory() {
        String json = ZPreference.pref.getString(SEARCH_HISTORY, "");
        // A missing key reads as empty and gives a new list. Both paths return a modifiable list,
        // which DeleteItem relies on.
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public void Search(String value) {
        ZR.hideSoftkeyboard(this);
        Intent intent = new Intent(this, NewSearchResultActivity.class);
        intent.putExtra("SERACH_CONDITION", value);
        startActivity(intent);
    }

    @Override
    public void Back() {
        ZR.hideSoftkeyboard(this);
        finish();
    }

    @Override
    public void SaveOldData(ArrayList<String> value) {
        ZPreference.put(SEARCH_HISTORY, new Gson().toJson(value));
    }

    @Override
    public void ClearOldData() {
        ZPreference.remove(SEARCH_HISTORY);
        searchLayout.initData(null, hotTags, this);
    }

    @Override
    public void DeleteItem(String item) {
        List<String> history = getHistory();
        // Removes only the first matching entry.
        history.remove(item);
        ZPreference.put(SEARCH_HISTORY, new Gson().toJson(history));
        searchLayout.initData(history, hotTags, this);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the pending request, so its callback never touches the destroyed
        // layout.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
