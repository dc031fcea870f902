/*
 * Shows a list of top-level regions read from a bundled XML file, using the area file for CN or TW
 * locales and the world city file elsewhere. onCreate finds the views and calls initList, which
 * parses the file, turns each "b" element into a map in the shared static provinces list and binds
 * the list and back listeners. onResume fills the header with the province, city and county names
 * saved in the "save_laction" preferences.
 */
package com.oa.eastfirst.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.adapter.CityListAdapter;
import com.oa.eastfirst.application.BaseApplication;
import com.oa.eastfirst.base.BaseXINActivity;
import com.oa.eastfirst.util.UiUtils;

import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 省级列表
 * 
 */
public class SelectProvince extends BaseXINActivity
{

	private ListView listView;
	private TextView provinceView;
	private TextView cityView;
	private TextView countyView;
	private ImageView backView;
	public SharedPreferences prefs;

	/**
	 * Public static and replaced with a new list on every initList, so readers elsewhere see the
	 * latest screen's data; each map holds "Name", "Url" and "NodeList".
	 */
	public static List<Map<String, Object>> provinces;
	private CityListAdapter adapter;
	private Document areaDocument = null;

	/**
	 * type "2" reads R.raw.worldcity and any other value R.raw.area, both decoded as UTF-8; a read
	 * or parse failure is printed and null is returned.
	 */
	private Document loadAreaDocument(String type) {
		Document document = null;
		try {
			InputSource is = null;
			if (type.equals("2")) {
				is = new InputSource(new InputStreamReader(getResources()
						.openRawResource(R.raw.worldcity), Charset.forName("UTF-8")));
			} else {
				is = new InputSource(new InputStreamReader(getResources()
						.openRawResource(R.raw.area),Charset.forName("UTF-8")));
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			db = factory.newDocumentBuilder();
			document = db.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return document;
	}

	/**
	 * 初始化列表
	 */
	private void initList()
	{
		// onResume reads prefs, which is only assigned here, so initList must run from onCreate
		// before the screen resumes.
		prefs = getSharedPreferences("save_laction", MODE_PRIVATE);
		provinces = new ArrayList<Map<String, Object>>();
		// outside CN/TW the world city list is used
		String type = isChineseLocale(this) ? "1" : "2";
		areaDocument = loadAreaDocument(type);
		// loadProvinces reads areaDocument, so it must follow the load.
		loadProvinces();
		adapter = new CityListAdapter(SelectProvince.this, provinces);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectProvinceItemClickListener(this));
		backView.setOnClickListener(new SelectProvinceBackClickListener(this));
	}

	/**
	 * Whether the locale's country is CN or TW.
	 */
	public static boolean isChineseLocale(Context context) {
		// Compares the configuration locale's country exactly; a locale without a country, such as
		// plain "zh", gives an empty string and so false.
		return context.getResources().getConfiguration().locale.getCountry().equals("CN")
				|| context.getResources().getConfiguration().locale.getCountry().equals("TW");
	}

	private void loadProvinces() {
		NodeList nodes = areaDocument.getElementsByTagName("b");
		for (int i = 0; i < nodes.getLength(); i++) {
			Map<String, Object> map = new HashMap<>();
			// Attribute "v" is read without a null check, so every "b" element needs it, while a
			// missing "u" becomes an empty Url.
			String name = nodes.item(i).getAttributes().getNamedItem("v").getNodeValue();
			map.put("Name", name);
			String url = nodes.item(i).getAttributes().getNamedItem("u") == null ? ""
					: nodes.item(i).getAttributes().getNamedItem("u").getNodeValue();
			map.put("Url", url);
			map.put("NodeList", nodes.item(i).getChildNodes());
			provinces.add(map);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_list);
		//修改字体和背景颜色
		if(BaseApplication.cacheEnabled){
			UiUtils.setStatusBarColorMode(this, R.color.white_night, true);
		}
		else {
			UiUtils.setStatusBarColorMode(this, R.color.wheather_bg, true);
		}

		listView = (ListView) findViewById(R.id.provice_list);
		provinceView = (TextView) findViewById(R.id.province_name);
		cityView = (TextView) findViewById(R.id.city_name);
		countyView = (TextView) findViewById(R.id.county_name);
		backView = (ImageView) findViewById(R.id.title_back);
		// The views must be found first, because initList binds the adapter and click listeners to
		// listView and backView.
		initList();

	}

	/**
	 * 读取sharepreferences加载数据
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		String provinceName = prefs.getString("key_province_name", "");
		String cityName = prefs.getString("key_city_name", "");
		String countyName = prefs.getString("key_county_name", "");
		// getString with a "" default returns "" for a missing key, so the province line always
		// shows, at least as "-".
		if (provinceName != null)
			provinceView.setText(provinceName + "-");
		if (countyName != null && !"".equals(countyName)) {
			// Only the text before the first colon is shown, e.g. "Haidian:101" shows "Haidian".
			if (countyName.contains(":")) {
				String[] countyInfo = countyName.split(":");
				countyName = countyInfo[0];
			}
			// With a county the city gets a "-" separator; without one the city ends the line
			// unseparated.
			cityView.setText(cityName + "-");
			countyView.setText(countyName);
		} else
			cityView.setText(cityName);

	}

}
