/*
 * Builds and drives one browser page: a title bar with the page title or search text, a
 * ScrollWebView, a progress bar, a search panel inflated lazily from a ViewStub, and an optional
 * draggable fullscreen button. Text typed or picked in the panel goes through submitSearch to
 * loadUrl, where isUrl decides between opening an address and appending a query to
 * AppConfig.searchUrl. The mode field tracks idle, editing, searching and page states, and
 * package-private fields are shared with the listener and task classes wired to its views.
 */
package com.oa.eastfirst.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.MainActivity;
import com.oa.eastfirst.SearchActivity;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.home.ContextHolder;
import com.oa.eastfirst.domain.TopNewsInfo;
import com.oa.eastfirst.entity.RuleItem;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.PrefsUtil;
import com.oa.eastfirst.util.UiUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Web搜索面板
 */
public class WebSearchPanel implements View.OnTouchListener {
    /**
     * 网页的根布局
     */
    public FrameLayout rootView;
	private ViewStub searchViewStub;
	private RelativeLayout inputSearchBar;
	private View titleLayout;
	private View searchBg;
	private ImageView searchLeftIcon;
	private ImageView micIcon;
	private ProgressBar progressBar;
	private RelativeLayout webViewRoot;
	ScrollWebView webView;
	public SuggestionController suggestionController;
	protected static final FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
			Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	/**
	 * Search 页面相关初始
	 */
	View searchRealLayout;
	private View listContainer;
	private View searchBarLayout;
	private ImageView searchIcon;
	private ListView suggestionList;
	/**
	 * This and the other search-panel views stay null until initSearchPanel inflates the stub.
	 */
	com.oa.eastfirst.view.search.SuggestionListAdapter suggestionAdapter;
	AutoCompleteTextView searchInput;
	private View searchRootBg;
	private TextView rightIcon;
	private TextView searchText;
	public List<String> searchHistory = new ArrayList<String>();
	boolean searching;

	public Activity activity;
	public MainActivity mainActivity;
	/**
	 * Idle: panel hidden; editing: panel open; searching: query loaded; page: address loaded.
	 */
	final int modeIdle = 1, modeEditing = 2, modeSearching = 3, modePage = 4;
	int mode = modeIdle;
	/**
	 * Bound to the constructing thread's looper; it carries download-error toasts and the delayed
	 * fullscreen-button restore.
	 */
	Handler uiHandler = new Handler();

	public String currentUrl;
	Button fullscreenButton;
	/**
	 * Starts true; SearchFocusListener clears it after switching select-all on once.
	 */
	boolean selectAllOnFocus;
	private ContextHolder historyStore;
	protected final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	/**
	 * A non-Activity context throws ClassCastException; mainActivity stays null unless the context
	 * is a MainActivity, and adjustWebViewOffset then does nothing.
	 */
	public WebSearchPanel(Context context) {
		selectAllOnFocus = true;
		activity = (Activity) context;
		if (context instanceof MainActivity) {
			mainActivity = (MainActivity) context;
		}
		initView();
	}

	/**
	 * Null or empty text is ignored before anything changes; otherwise the text is loaded, the
	 * input cleared, the panel closed and the text recorded in history.
	 */
	final void submitSearch(String keywords) {
		if (keywords == null || keywords.equals(""))
			return;
		this.loadUrl(keywords);
		searchInput.setText("");
		hideSearchPanel();

		// 无痕浏览相关
		if (currentUrl == null || keywords == null || currentUrl.equals("") || keywords.equals("") || !currentUrl.equals(keywords)) {
			boolean noHistory = PrefsUtil.getBoolean(UiUtils.getAppContext(), "nohistory_toggle", false);
			if (!noHistory)
				suggestionAdapter.addHistory(keywords);
		}
	}

	private void initHistoryStore() {
		historyStore = new ContextHolder(activity);
	}
	
	/**
	 * Any Throwable, including one from searchInput still being null before the panel is inflated,
	 * is caught and printed, so hideSearchPanel still finishes.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager imm =  (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}

	public View getRootView() {
	    rootView.setTag(this);
		return rootView;
	}

	/**
	 * Only SearchItem instances count; type "hot" sets hotMode, any other type clears it, and the
	 * text is then submitted like typed input.
	 */
	public void onSearchItemSelected(Object item) {
		if (item == null || !(item instanceof com.oa.eastfirst.view.search.SearchItem))
			return;
		com.oa.eastfirst.view.search.SearchItem si = (com.oa.eastfirst.view.search.SearchItem) item;
		if ("hot".equals(si.type))
			setHotMode(true);
		else
			setHotMode(false);
		submitSearch(si.text);
	}

	/**
	 * Addresses switch to page mode with the text as title; non-empty queries switch to searching
	 * mode with the web_search string plus the query. Both then load normalizeUrl's result and
	 * store it in currentUrl.
	 */
	public void loadUrl(String keywords) {
		// This exact address counts as no input and falls into the empty branch, reopening the
		// search panel.
		if ("http://www.search.com/".equals(keywords))
			keywords = null;
		if (isUrl(keywords)) {
			searching = false;
			mode = modePage;
			searchText.setText(keywords);
			hideSearchPanel();

		} else {
			if (TextUtils.isEmpty(keywords)) {
				// showSearchPanel prefills the web view's URL, so the input is cleared after it
				// and nothing is loaded.
				showSearchPanel();
				searchInput.setText("");
				return;
			}
			mode = modeSearching;
			// While searching is true updateTitle does nothing, keeping the query text in the
			// title.
			searching = true;
			setSearchText(activity.getString(R.string.web_search) + keywords);
			MobclickAgent.onEvent(activity, "search");
		}
		String url = normalizeUrl(keywords);
		MainActivity.backNavigating = false;
		showMenuIcon();
		suggestionController.refreshSettings();
		suggestionController.startProgress();
		webView.loadUrl(url);
		// Same mapping as initView: cacheEnabled true gives the argument applyNightMode uses, so
		// each load follows the global mode.
		if (BaseApplication.cacheEnabled) {
			webView.setDayOrNight(false);
		} else {
			webView.setDayOrNight(true);
		}
		currentUrl = url;
		CookieManager.getInstance().removeSessionCookie();
	}

	public void showSuggestions(List<String> suggestions) {
		if (suggestionController != null)
			suggestionController.setBlockedUrls(suggestions);
	}

	private TopNewsInfo pendingNews = null;

	public void setHotMode(boolean hotMode) {
		this.hotMode = hotMode;
	}

	private boolean hotMode = false;

	/**
	 * Each download start spawns a DownloadThread; outer lets it reach the activity and uiHandler
	 * for the error toast.
	 */
	class FileDownloadListener implements DownloadListener {
		// gives the download thread access to the enclosing panel
		final WebSearchPanel outer = WebSearchPanel.this;

		private FileDownloadListener() {
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String content_disposition, String mimetype, long contentLength) {
			new DownloadThread(FileDownloadListener.this, url).start();
		}
	}

	/**
	 * webView must exist before adjustWebViewOffset and SuggestionController use it, and the theme
	 * is applied last, once every themed view is found.
	 */
	public View initView() {
		rootView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.activity_test_webview, null);
		searchText = (TextView) rootView.findViewById(R.id.search_text);
		micIcon = (ImageView) rootView.findViewById(R.id.mike_icon);
		searchBg = rootView.findViewById(R.id.rl_searchbg);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		titleLayout = rootView.findViewById(R.id.rl_titlelayout);
		webViewRoot = (RelativeLayout) rootView.findViewById(R.id.rl_webview_root);
		webView = new ScrollWebView(activity);// Main webview
		webView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Index 0 puts the web view beneath webViewRoot's other children.
		webViewRoot.addView(webView, 0);
		inputSearchBar = (RelativeLayout) rootView.findViewById(R.id.ineditable_searchbar_layout);
		searchLeftIcon = (ImageView) rootView.findViewById(R.id.searchlayout_lefticon);
		adjustWebViewOffset();
		searchBg.setOnClickListener(new OpenSearchClickListener(this));
		micIcon.setOnClickListener(new ReloadClickListener(this));
		webView.bindHeader(inputSearchBar, webView);
		webView.setScrollListener(this);
		webView.setDownloadListener(new FileDownloadListener());
		suggestionController = new SuggestionController(this, webView, progressBar, activity);
		activity.registerForContextMenu(webViewRoot);
		// Tablets keep the layout's look; otherwise cacheEnabled true means night styling.
		if (BaseApplication.isTablet) {
			applyNoTheme();
		} else if (BaseApplication.cacheEnabled) {
			applyNightMode();
		} else {
			applyDayMode();
		}
		initHistoryStore();
		return rootView;
	}

	public void showRuleItems(List<RuleItem> items) {
		if (suggestionController != null)
			suggestionController.setRules(items);
	}

	public boolean isUrl(String url)
	{
		return(url != null && !url.equals("") && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://") ||url.split("\\.").length > 2));
	}

	/**
	 * Addresses end up with exactly one leading scheme; other text becomes AppConfig.searchUrl
	 * plus the raw text, and null yields an empty string.
	 */
	public String normalizeUrl(String url) {
		String nurl = "";
		if (isUrl(url)) {
			nurl = url;
			if (url != null && url.contains("http://")) {
				String temp = url.replaceAll("http://", "");
				if (!temp.equals("")) {
					nurl = "http://" + temp;
				}
			}
			if (nurl != null && nurl.contains("https://")) {
				String temp = nurl.replaceAll("https://", "");
				if (!temp.equals("")) {
					nurl = "https://" + temp;
				}
			}
			if (nurl != null && nurl.contains("https://http://")) {
				String temp = nurl.replaceAll("https://http://", "");
				if (!temp.equals("")) {
					nurl = "http://" + temp;
				}
			}
			if (nurl != null && nurl.contains("http://https://")) {
				String temp = nurl.replaceAll("http://https://", "");
				if (!temp.equals("")) {
					nurl = "http://" + temp;
				}
			}
			if (!nurl.contains("http://") && !nurl.contains("https://")) {
				nurl = "http://" + nurl;
			}
		} else {
			if (url!=null) {
				nurl = AppConfig.searchUrl + url;
				setHotMode(false);
			}
		}
		return nurl;
	}

	/**
	 * Fullscreen: translation 0, title-bar linkage off, any nonzero top offset reset to -1.
	 * Otherwise the web view moves down by title_bar_height and a nonzero top offset shrinks by
	 * it, so 400 with a 144 px bar gives 256.
	 */
	public void adjustWebViewOffset() {
		int titlebarHeight = activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		if (mainActivity != null) {
			if (mainActivity.isFullscreen()) {
				ViewCompat.setTranslationY(webView, 0);
				if (webView.getTopOffset() != 0) {
					webView.setTopOffset(-1);
				}
		        webView.setLinkageEnabled(false);
			} else {
				webView.setLinkageEnabled(true);
				ViewCompat.setTranslationY(webView, titlebarHeight);
				if (webView.getTopOffset() != 0) {
					webView.setTopOffset(webView.getTopOffset() - titlebarHeight);
				}
			}
		}
	}
	
	/**
	 * Creates the button once, square at top_category_height, dragged by onTouch and clicked
	 * through FullscreenButtonListener; later calls only show it.
	 */
	public void showFullscreenButton() {
		if (fullscreenButton == null) {
			int buttonHeight = activity.getResources().getDimensionPixelSize(R.dimen.top_category_height);
			fullscreenButton = new Button(activity);
			fullscreenButton.setBackgroundResource(R.drawable.ic_webview_full_btn);
			fullscreenButton.setLayoutParams(new LayoutParams(buttonHeight, buttonHeight));
			fullscreenButton.setOnTouchListener(this);
			fullscreenButton.setOnClickListener(new FullscreenButtonListener(this));
			rootView.addView(fullscreenButton);
			FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) fullscreenButton.getLayoutParams();
			// After addView the params are FrameLayout ones; a 1080 x 1920 screen and a 120 px
			// button give margins 840 and 1560.
			params.leftMargin = BaseApplication.screenWidth - buttonHeight * 2;
			params.topMargin = BaseApplication.screenHeight - buttonHeight * 3;
			fullscreenButton.setLayoutParams(params);
		}
		fullscreenButton.setVisibility(View.VISIBLE);
	}

	public void setSearchText(String text) {
		if (!TextUtils.isEmpty(text)) {
			searchText.setText(text);
		}
	}

	public void hideFullscreenButton() {
		if (fullscreenButton != null)
			fullscreenButton.setVisibility(View.GONE);
	}

	/**
	 * Skipped while a query is shown; a non-empty title replaces the title text and is appended to
	 * searchHistory, repeats included.
	 */
	public void updateTitle(String title) {
		if (searching)
			return;
		if (searchText != null && !TextUtils.isEmpty(title)) {
			searchText.setText(title);
		}
		if (searchHistory != null && !TextUtils.isEmpty(title)) {
			searchHistory.add(title);
		}
	}

	public View getSearchBar() {
		return inputSearchBar;
	}

	public void applyDayMode() {
		webView.setDayOrNight(true);
	}

	public void applyNoTheme() {
	}

	public void applyNightMode() {
		webView.setDayOrNight(false);
		ViewCompat.setAlpha(progressBar, 0.6f);
		ViewCompat.setAlpha(micIcon, 0.6f);
		rootView.setBackgroundResource(R.color.white_night);
		titleLayout.setBackgroundResource(R.color.bg_titlebar_night);
		ViewCompat.setAlpha(searchLeftIcon, 0.8f);
		searchBg.setBackgroundResource(R.drawable.bg_comm_corner_night);
		searchText.setTextColor(0xff666666);
		// rightIcon is set only by initSearchPanel, so the search-panel views are styled only
		// after inflation, and initSearchPanel reapplies the theme for that.
		if (rightIcon != null) {
			ViewCompat.setAlpha(searchLeftIcon, 0.8f);
			rightIcon.setTextColor(0xff666666);
			listContainer.setBackgroundResource(R.color.white_night);
			searchBarLayout.setBackgroundResource(R.color.bg_titlebar_night);
			searchInput.setTextColor(0xff000000);
			searchInput.setHintTextColor(0xff666666);
			searchRootBg.setBackgroundResource(R.color.white_night);
			suggestionList.setDivider(activity.getResources().getDrawable(R.drawable.night_line_backgroud));
			suggestionList.setDividerHeight(1);
			suggestionAdapter.notifyDataChanged();
			searchIcon.setImageResource(R.drawable.fos_recom_search_s);
		}
	}

	public ScrollWebView getWebView() {
		return webView;
	}

	public SuggestionController getSuggestionController() {
		return suggestionController;
	}

	public void showMenuIcon() {
		searchLeftIcon.setImageResource(R.drawable.grid_check_on);
	}

	/**
	 * True in every mode but idle, page mode included.
	 */
	public boolean isSearchActive() {
		return mode == modeIdle ? false : true;
	}

	/**
	 * Inflates the panel on first use, prefills the current URL, hides the web view and posts
	 * ShowSearchKeyboardTask to focus the input.
	 */
	public void showSearchPanel() {
		if(searchViewStub == null)
			initSearchPanel();
		searchInput.setText(webView.getUrl());
		mode = modeEditing;
		searchRealLayout.setVisibility(View.VISIBLE);
		webViewRoot.setVisibility(View.INVISIBLE);
		searchInput.post(new ShowSearchKeyboardTask(this));
	}


	/**
	 * 主页搜索框相关
	 */
	public void initSearchPanel() {
		// A ViewStub inflates only once, so showSearchPanel calls this only while searchViewStub
		// is null.
		searchViewStub = (ViewStub)rootView.findViewById(R.id.search_viewstub);
		searchViewStub.inflate();
		// include view
		searchRealLayout = rootView.findViewById(R.id.search_real_layout);
		listContainer = rootView.findViewById(R.id.ll_list);
		searchBarLayout = rootView.findViewById(R.id.searchbar_layout);
		searchIcon = (ImageView) rootView.findViewById(R.id.search);
		suggestionList = (ListView) rootView.findViewById(R.id.listView);
		suggestionAdapter = new com.oa.eastfirst.view.search.SuggestionListAdapter(suggestionList, this);
		suggestionAdapter.refreshHistory();
		searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.auto);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// When launched from main, select-all starts off until SearchFocusListener enables it on
		// the first focus.
		if (SearchActivity.launchedMain) {
			searchInput.setSelectAllOnFocus(false);
		}
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchRootBg = rootView.findViewById(R.id.rl_searchrootbg);
		rightIcon = (TextView) rootView.findViewById(R.id.right_icon);
		rightIcon.setOnClickListener(new HideSearchClickListener(this));

		if (BaseApplication.isTablet) {
			applyNoTheme();
		} else if (BaseApplication.cacheEnabled) {
			applyNightMode();
		} else {
			applyDayMode();
		}
	}
	
	/**
	 * The panel is hidden only if it was ever inflated; the progress bar hides only at 0, so a
	 * running load stays visible.
	 */
	public void hideSearchPanel() {
		mode = modeIdle;
		if(searchRealLayout != null)
			searchRealLayout.setVisibility(View.GONE);
		webViewRoot.setVisibility(View.VISIBLE);
		if (progressBar != null && progressBar.getProgress() == 0)
			progressBar.setVisibility(View.INVISIBLE);
		hideKeyboard();
	}

	/**
	 * Drags the fullscreen button by its FrameLayout margins; movement within 50 px keeps normal
	 * click handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int eventAction = event.getAction();
		int X = (int) event.getRawX();
		int Y = (int) event.getRawY();

		switch (eventAction & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
					.getLayoutParams();

			// A press at raw 500, 800 on a button with margins 400, 700 gives offsets 100, 100; a
			// move to 560, 800 then sets margins 460, 700.
			touchOffsetX = X - lParams.leftMargin;
			touchOffsetY = Y - lParams.topMargin;
			touchDownX = X;
			touchDownY = Y;
			dragged = false;

			break;

		case MotionEvent.ACTION_MOVE:

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
					.getLayoutParams();
			layoutParams.leftMargin = X - touchOffsetX;
			layoutParams.topMargin = Y - touchOffsetY;
			layoutParams.rightMargin = -250;
			layoutParams.bottomMargin = -250;
			v.setLayoutParams(layoutParams);
			// That move is 60 px from the press, past 50, so dragged stays true until the next
			// press.
			if (Math.abs(X - touchDownX) > 50 || Math.abs(Y - touchDownY) > 50)
				dragged = true;
			rootView.invalidate();
			break;
		}

		// Once dragged, events are consumed, including the unhandled release, so the click
		// listener does not fire.
		return dragged;
	}

	boolean dragged;
	private int touchDownX;
	private int touchDownY;
	private int touchOffsetX;
	private int touchOffsetY;

	public void releaseMemory() {
		if (webView != null)
			webView.freeMemory();
	}
}
