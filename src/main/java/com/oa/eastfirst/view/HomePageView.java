/*
 * Builds a four-column grid of website tiles for the home page and keeps it in step with saved
 * URLs. The list comes first from the cached common-site data or, when the cache is empty, from a
 * network fetch whose callbacks fill it in. Only after that list is set does urlManager.loadAsync
 * run, so saved URLs are appended after the common sites. SaveUrlStore reports new or loaded URLs
 * through update(), which adds them to the shared websites list and asks NavigationHandler to push
 * the list to the adapter. Long presses and the delete dialog remove entries from both the list
 * and the store.
 */
package com.oa.eastfirst.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.miraria.mobiletool.NetworkHelper;
import com.miraria.mobiletool.ToastUtil;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.adapter.QuickNavAdapter;
import com.oa.eastfirst.database.SaveUrlStore;
import com.oa.eastfirst.domain.SaveUrlBO;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.CommonWebData;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HomePageView implements AdapterView.OnItemLongClickListener, Observer{
    Context context;
    private View contentView;
    private RecyclerView recyclerView;
    QuickNavAdapter adapter;

    /**
     * Shared list behind the grid. It is filled from common-site data, appended to by store
     * notices and trimmed by deleteWebsite, and the adapter is handed this same list on each
     * refresh.
     */
    public List<WebsiteInfo> websites = new ArrayList<>();
    final SaveUrlStore urlManager;
    CommonWebData webData;
    /**
     * True while a common-site fetch is in flight; set in fetchCommonWebData and cleared only in
     * CommonWebNetCallback.onEnd.
     */
    boolean loading = false;

    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * constructs this view; update() goes through it to refresh the adapter.
     */
    Handler handler = new NavigationHandler(this);

    public HomePageView(Context ctx) {
        this.context = ctx;
        contentView = LayoutInflater.from(context).inflate(R.layout.quick_navigation_layout, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        adapter = new QuickNavAdapter(context, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        urlManager = new SaveUrlStore(context);
        // Registered before loadCommonWebData so the list notice produced by loadAsync reaches
        // update().
        urlManager.addObserver(this);
        loadCommonWebData();
    }

    /**
     * Copies title, URL and favicon into a grid entry; returns null for a null input.
     */
    private WebsiteInfo toWebsiteInfo(SaveUrlBO url) {
        WebsiteInfo info = null;
        if (url != null) {
            info = new WebsiteInfo();
            info.setTitle(url.getTitle());
            info.setUrl(url.getUrl());
            info.setImageUrl(url.getFaviconUrl());
        }
        return info;
    }

    /**
     * Cache first. A non-empty cached list replaces websites and triggers the saved-URL load,
     * while an empty or missing cache starts a fetch unless one is already running. For example, a
     * reload while loading is true does nothing.
     */
    private void loadCommonWebData() {
        boolean loaded = false;
        CommonWebData data = (CommonWebData) CacheManager.getInstance(context).getObject("COMMONWEBLIST");
        if (data != null && data.getData().size() > 0) {
            webData = data;
            loaded = true;
        }
        if (!loaded) {
            if (!loading) {
                fetchCommonWebData();
            }
        } else {
            if (webData != null && webData.getData().size() > 0) {
                websites.clear();
                websites.addAll(webData.getData());
                adapter.setWebsites(websites);
                urlManager.loadAsync();
            }
        }
    }

    private void fetchCommonWebData() {
        // Set before sending so overlapping reloads don't refetch. Both requests hit the same
        // endpoint with the user token; only the typed CommonWebDataCallback fills the grid.
        loading=true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getUserToken(context));
        OkHttpManager.getInstance().requestOnMainThread("https://api.example/user/getCommon", params, CommonWebData.class, new CommonWebDataCallback(this));
        NetworkHelper.ajaxRequestWithLog(context, "https://api.example/user/getCommon", params, String.class, false, true, new CommonWebNetCallback(this));
    }

    public View getView() {
        return contentView;
    }

    public void saveWebsite(WebsiteInfo website) {
        if (website != null) {
            SaveUrlBO url = new SaveUrlBO();
            url.setTitle(website.getTitle());
            url.setUrl(website.getUrl());
            // The site's logo is stored as the favicon, which toWebsiteInfo later maps back to the
            // image URL.
            url.setFaviconUrl(website.getLogo());
            
            // A URL already in the store only gets a toast; otherwise the tile appears later
            // through update() with KEY_SAVE_URL.
            if (urlManager.exists(url)) {
        		UiUtils.showToastOnUiThread(context, context.getString(R.string.already_saved_neturl));
        	} else {
        		urlManager.saveAsync(url, false);
        	}
        }
    }
    
    /**
     * Adds a page to the grid from the save-page popup: it is kept with the saved URLs, and the
     * store's notice puts it on the grid.
     */
    public void addWebsite(WebsiteInfo website) {
        saveWebsite(website);
    }

    /**
     * A long press on a tile asks first; the dialog's confirm takes the site off the grid and out
     * of the saved URLs.
     */
    public void removeSite(WebsiteInfo info) {
        showDeleteDialog(info);
    }

    public void reload() {
    	loadCommonWebData();
    }
    
    /**
     * Cancel just dismisses; confirm goes through DeleteItemClickListener to deleteWebsite.
     */
    public void showDeleteDialog(final WebsiteInfo info) {
        final Dialog dialog = new Dialog(context,R.style.dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(context, R.layout.dialog_delete_history_item_layout, null);
        TextView mCancel = (TextView) view.findViewById(R.id.cancel);
        TextView mSure = (TextView) view.findViewById(R.id.sure);
        TextView contentTextView = (TextView) view.findViewById(R.id.content_text);
        contentTextView.setText(context.getResources().getString(R.string.delete_home_page_icon_dialog_content));
        mCancel.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.setContentView(view);
        mSure.setOnClickListener(new DeleteItemClickListener(this, info, dialog));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void clearBackground() {
        // Color 0 is fully transparent, so whatever lies behind the grid shows through.
        recyclerView.setBackgroundColor(0);
    }

    protected void deleteWebsite(WebsiteInfo website) {
        // Entries without a URL are skipped because the store deletes by URL. The grid is
        // refreshed before the store delete is issued.
        if (website == null || website.getUrl() == null)
            return;
        websites.remove(website);
        adapter.setWebsites(websites);
        ToastUtil.showBottomToast("删除成功");
        urlManager.deleteByUrl(website.getUrl());
    }



    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes webData's common-site list. Logged-out users may only delete tiles
        // flagged as home-page icons, and logged-in users may delete any. Returns true to consume
        // the long press.
        if (webData.getData() != null) {
            WebsiteInfo info = webData.getData().get(position);
            if (!UserSession.isLoggedIn(context)) {
                if (info.isHomePageIcon())
                    showDeleteDialog(info);
            } else {
                showDeleteDialog(info);
            }
        }
        return true;
    }
    @Override
    public void update(Observable o, Object arg) {
        // Store notices arrive as a map holding either one new SaveUrlBO under KEY_SAVE_URL or a
        // list under KEY_LIST. Each becomes a home-page-icon entry appended to websites.
        if (arg != null) {
            HashMap<String, Object> data = (HashMap<String, Object>) arg;
            if (data.containsKey(SaveUrlStore.KEY_SAVE_URL)) {
                Object url = data.get(SaveUrlStore.KEY_SAVE_URL);
                if (url != null) {
                    WebsiteInfo info = toWebsiteInfo((SaveUrlBO) url);
                    info.setIsHomePageIcon(true);
                    if (info != null) {
                        websites.add(info);
                        handler.sendEmptyMessage(0);
                        UiUtils.showToastOnUiThread(context, context.getString(R.string.save_neturl_success));
                    }
                }
            } else if (data.containsKey(SaveUrlStore.KEY_LIST)) {
                Object list = data.get(SaveUrlStore.KEY_LIST);
                if (list != null) {
                    List<SaveUrlBO> urlList = (List<SaveUrlBO>) list;
                    if (urlList != null && urlList.size() > 0) {
                        for (int i = 0; i < urlList.size(); i++) {
                            WebsiteInfo info = toWebsiteInfo(urlList.get(i));
                            info.setIsHomePageIcon(true);
                            if (info != null) {
                                websites.add(info);
                            }
                        }
                        // One refresh for the whole batch; an empty list sends none.
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        }
    }
}
