package com.oa.eastfirst.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.e.Task;
import com.oa.eastfirst.domain.WebsiteInfo;
import com.oa.eastfirst.entity.HomeData;
import com.oa.eastfirst.net.OkHttpManager;
import com.oa.eastfirst.util.AppConfig;
import com.oa.eastfirst.util.CacheManager;
import com.oa.eastfirst.util.JsonParser;
import com.oa.eastfirst.util.WeatherInfo;
import com.oa.eastfirst.util.WeatherTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home header holding the weather, search bar and navigation grid; it loads cached and remote
 * navigation and the location-based weather on construction.
 */
public class HomePartView implements View.OnClickListener {
    /**
     * Static, so weather data is shared by all instances and survives them.
     */
    public static ArrayList<WeatherInfo> weatherInfos;
    WebsiteGridAdapter adapter;
    private ImageView activeImage;
    private View contentView;
    Context context;
    private TextView degree;
    private GridView gridView;
    SharedPreferences.Editor mEditor;
    public SharedPreferences mPrefs;
    private ImageView pull_arrowImageView;
    private LinearLayout pullLayout;
    private TextView pull_textview;
    private ImageView qrCodeIcon;
    View rootView;
    private View searchBg;
    private ImageView search_Voice;
    private ImageView search_brandLogo;
    private TextView search_content;
    private ImageView weatherIcon;
    private View layout1 = null;
    private View layout2 = null;
    /**
     * Counts weather retries; HomeHandler stops scheduling after three.
     */
    int retryCount = 0;
    private List<WebsiteInfo> websites = new ArrayList();

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
    }

    public HomePartView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.activity_test_homepart_layout3in1, null);
        this.pullLayout = (LinearLayout) this.rootView.findViewById(R.id.pull_layout);
        this.contentView = this.rootView.findViewById(R.id.content_view);
        // The pull hint starts fully transparent.
        ViewCompat.setAlpha(this.pullLayout, 0.0f);
        this.pull_arrowImageView = (ImageView) this.rootView.findViewById(R.id.pull_imageView);
        this.pull_textview = (TextView) this.rootView.findViewById(R.id.pull_textview);
        this.layout1 = this.rootView.findViewById(R.id.layout1);
        this.layout2 = this.rootView.findViewById(R.id.layout2);
        this.gridView = (GridView) this.rootView.findViewById(R.id.gridview);
        this.searchBg = this.layout2.findViewById(R.id.rl_searchbg);
        this.qrCodeIcon = (ImageView) this.layout2.findViewById(R.id.QR_code_icon);
        this.search_brandLogo = (ImageView) this.layout2.findViewById(R.id.search_icon);
        this.search_Voice = (ImageView) this.layout2.findViewById(R.id.iv_voice);
        this.search_content = (TextView) this.layout2.findViewById(R.id.search_text);
        this.degree = (TextView) this.layout1.findViewById(R.id.degree);
        this.weatherIcon = (ImageView) this.layout1.findViewById(R.id.weather_icon);
        this.activeImage = (ImageView) this.layout1.findViewById(R.id.image_active);
        // Must run before loadHomeData, which writes into the adapter created here.
        initGirdView();
        RelativeLayout mydegreeLayout = (RelativeLayout) this.rootView.findViewById(R.id.layout1);
        mydegreeLayout.setOnClickListener(new WeatherClickListener(this, context));
        // Voice search is hidden (INVISIBLE keeps its space) and gets no listener when
        // unsupported.
        if (!BaseApplication.mscSupported) {
            this.search_Voice.setVisibility(View.INVISIBLE);
        } else {
            this.search_Voice.setVisibility(View.VISIBLE);
            this.search_Voice.setOnClickListener(new VoiceSearchClickListener(this, context));
        }
        this.search_content.setOnClickListener(new SearchClickListener(this, context));
        this.qrCodeIcon.setOnClickListener(new QrCodeClickListener(this));
        // Location keys are read from this file; refreshLocation(true) clears all of it.
        this.mPrefs = this.context.getSharedPreferences("save_laction", 0);
        this.mEditor = this.mPrefs.edit();
        this.activeImage.setVisibility(View.INVISIBLE);
        refreshLocation(false);
        loadHomeData();
    }

    private void setWeatherText(TextView textView, String temp, String desc) {
        String total = temp + "\n" + desc;
        int big = this.context.getResources().getDimensionPixelSize(R.dimen.text_18);
        int small = this.context.getResources().getDimensionPixelSize(R.dimen.text_12);
        SpannableStringBuilder ssb = new SpannableStringBuilder(temp + "\n" + desc);
        // The temperature and description with its newline get separate sizes.
        ssb.setSpan(new AbsoluteSizeSpan(big), 0, temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(small), temp.length(), total.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    void loadWeather(String s) {
        WeatherTask weatherTask = new WeatherTask(this.context, new HomeHandler(this), s, 1, this);
        weatherTask.execute(new Void[0]);
    }

    // Shows the cached navigation sites first, then refreshes them from the server.
    private void loadHomeData() {
        // The cache shows sites at once; the request below may replace them.
        HomeData homeData = (HomeData) CacheManager.getInstance(this.context).getObject("HOMEDATA_CACHE");
        if (homeData != null) {
            String searchUrl = homeData.getData().getSearch();
            if (!TextUtils.isEmpty(searchUrl)) {
                AppConfig.searchUrl = searchUrl;
            }
            // Throws if the cached navigation list is null.
            if (homeData.getData().getNavigations().size() > 0) {
                List<WebsiteInfo> websiteInfos = homeData.getData().getNavigations();
                // Lists over 10 are cut to the first 9 (subList end is exclusive); exactly 10 are
                // shown whole.
                if (websiteInfos.size() > 10) {
                    this.adapter.setWebsites(websiteInfos.subList(0, 9));
                } else {
                    this.adapter.setWebsites(websiteInfos);
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        // Sends the user's token with the home config request.
        params.put("token", UserSession.getUserToken(this.context));
        OkHttpManager.getInstance().requestOnMainThread("https://api.homepage.example/config/getHome", params, HomeData.class, new HomeDataCallback(this));
    }

    private void initGirdView() {
        this.adapter = new WebsiteGridAdapter(this.context, null);
        this.gridView.setAdapter(this.adapter);
    }

    public ImageView getSearchBg() {
        // Throws ClassCastException if rl_searchbg is not an ImageView.
        return (ImageView) this.searchBg;
    }

    /**
     * The task argument is unused; callers pass null.
     */
    public void applyLightStyle(Task task) {
        this.degree.setTextColor(Color.WHITE);
        this.search_content.setTextColor(Color.WHITE);
        this.pull_textview.setTextColor(Color.WHITE);
        ViewCompat.setAlpha(this.search_Voice, 1.0f);
        ViewCompat.setAlpha(this.qrCodeIcon, 1.0f);
        ViewCompat.setAlpha(this.search_brandLogo, 1.0f);
        ViewCompat.setAlpha(this.weatherIcon, 1.0f);
        ViewCompat.setAlpha(this.pull_arrowImageView, 1.0f);
    }

    public void refreshLocation(boolean reload) {
        String province = this.mPrefs.getString("key_province_name", null);
        String city = this.mPrefs.getString("key_city_name", null);
        String district = this.mPrefs.getString("key_county_name", null);
        // Uses the most specific saved place: district, then city, then province.
        String task = district != null ? district : city != null ? city : province != null ? province : null;
        // The place is read before clearing, but with reload it is ignored and the location is
        // looked up again.
        if (reload) {
            this.mEditor.clear();
            this.mEditor.commit();
        }
        if (task != null && !reload) {
            loadWeather(task);
        } else {
            JsonParser.runTask(this.context, new HomeSearchCallback(this));
        }
    }

    public View getLayout1() {
        return this.layout1;
    }

    public void applyNightTheme(Task task) {
        // 536870912 is 0x20000000, black at about 12.5% alpha.
        getHeaderView().setBackgroundColor(536870912);
        getSearchBg().setImageResource(R.drawable.bg_comm_corner_night);
        applyLightStyle(null);
        this.search_Voice.setImageResource(R.drawable.bg_voice_theme);
        this.qrCodeIcon.setImageResource(R.drawable.bg_qr_theme);
        this.search_brandLogo.setImageResource(R.drawable.fos_recom_search_s_theme);
    }

    public View getLayout2() {
        return this.layout2;
    }

    public View getGridView() {
        return this.gridView;
    }

    public View getPullImageView() {
        return this.pull_arrowImageView;
    }

    public View getPullLayout() {
        return this.pullLayout;
    }

    public View getRootView() {
        return this.rootView;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void updateWeatherView() {
        // Exceptions while binding weather are logged and the view is left unchanged.
        try {
            if (weatherInfos != null && weatherInfos.size() > 0) {
                WeatherInfo todayWeather = weatherInfos.get(0);
                TextView tv_degree = (TextView) this.rootView.findViewById(R.id.degree);
                setWeatherText(tv_degree, todayWeather.temperature, todayWeather.weatherText);
                ((ImageView) this.rootView.findViewById(R.id.weather_icon)).setImageResource(todayWeather.iconRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getHeaderView() {
        return getRootView();
    }
}
