/*
 * Fetches a weather forecast for one city and publishes it to the home view. doInBackground builds
 * the request URL and starts the HttpLoader, whose response reaches WeatherTaskListener. The
 * listener calls handleCommand, which parses rows into WeatherInfo objects, stores them in
 * HomePartView.weatherInfos, and refreshes the view or broadcasts. The outcome reaches the handler
 * as 17 on success or 16 on failure, not through the task result.
 */
package com.oa.eastfirst.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.androidquery.AQuery;
import com.ds.greenbrowser.R;
import com.oa.eastfirst.view.HomePartView;

import java.util.ArrayList;

public class WeatherTask
  extends AsyncTask
{

  private AQuery aQuery;

  private Context context;
  
  /**
   * WeatherTaskListener reads this to report 16 or 17.
   */
  Handler handler;
  
  private HttpLoader httpTask;
  
  private HomePartView weatherView;
  
  String city;
  private int tryCount;

  public WeatherTask(Context context, Handler handler, String city, int tryCount,HomePartView weatherView)
  {
    this.context = context;
    this.handler = handler;
    this.city = city;
    this.tryCount = tryCount;
    this.aQuery = new AQuery(context);
    this.weatherView = weatherView; 
    this.httpTask = new HttpLoader(context,context.getString(R.string.GettingWeather));
    this.httpTask.setCallback(new WeatherTaskListener(this, (new EventHub())));
  }

  // Each row holds six comma-separated fields; the last piece is the city that
  // WeatherTaskListener appends.
  public static ArrayList<WeatherInfo> parseWeather(String[] weathers) {
	  ArrayList<WeatherInfo> weatherList=new ArrayList<WeatherInfo>();
	  if (weathers == null || weathers.length < 1) {
		  return null;
	  }
	  // Every row's cityName is this final piece. It has no commas, so the loop below skips it as
	  // a row.
	  String time = weathers[weathers.length - 1];
	  if (time == null) {
		  time = "";
	  }
	  for (int i = 0; i < weathers.length; i++) {
		  String[] fields = weathers[i].split(",");
		  // Rows without exactly six fields are skipped. For example, "a,b,c,d,e," gives only five
		  // fields because split drops the trailing empty field.
		  if (fields ==null || fields.length != 6) {
			  continue;
		  }
		  String weatherType = HttpLoader.toStringOrEmpty(fields[5]);
		  WeatherInfo weatherInfo=new WeatherInfo();
		  weatherInfo.cityName=new String(time);
		  weatherInfo.date=fields[0];
		  weatherInfo.weatherText=fields[2];
		  weatherInfo.code=fields[1];
		  weatherInfo.highTemp=fields[3];
		  weatherInfo.lowTemp=fields[4];
		  // For example, "D,01,Sunny,25,18,Breezy" gives temperature "25~18℃" and the sunny icon,
		  // since "Sunny" contains "sun".
		  weatherInfo.temperature=fields[3]+"~"+fields[4]+"℃";
		  weatherInfo.detail=weatherType;
		  weatherInfo.iconRes=weatherIcon(fields[2]);
		  weatherList.add(weatherInfo);
	  }
	  
	  // When no row is valid this returns null, just as for empty input, so callers check only for
	  // null.
	  return weatherList.size() <1 ? null: weatherList;
	  
  }

  public int handleCommand(String str)
  {
	  int result=16;//failed
	  // Only strings starting with a command prefix are parsed, and "cmd:" also needs a "|".
	  // Everything up to the first "cmd:" is cut, and the rest is split on a literal pipe, escaped
	  // because split takes a regex.
	  if (str.startsWith("<title>cmd:")||(str.startsWith("cmd:") && str.indexOf("|")!=-1)) {
		  str = str.substring(str.indexOf("cmd:") + "cmd:".length());
		  ArrayList<WeatherInfo> weathers = parseWeather(str.split("\\|"));
		  if (weathers != null) {
			  HomePartView.weatherInfos = weathers;
			  if (weatherView != null) {
				  weatherView.updateWeatherView();
			  }else {
				  // Without a view, this broadcast is the only notice of new data.
				  context.sendBroadcast(new Intent("com.dftt.WEATHER"));
			  }
			  result=17;//success
		  }
	  }
	  return result;
    
  }

  protected Integer doRequest(Void... arrayOfVoid)
  {
    // This is always returned as 0; the real outcome goes to the handler.
    int status=0;
    try {
      // The city passes through UrlEncoder before joining the query string.
      String url = "http://www.provider.example/Tools/GetWeather.aspx?try=" + tryCount + "&mobile="
        + "YOUR_MOBILE_ID" + "&city=" + UrlEncoder.encode(city) + "&info=" + "88";
      httpTask.onLoadComplete(String.format(context.getString(R.string.GettingWeather),city));
      httpTask.load(url);
    }
    catch (Exception e)
    {
    	// Only failures thrown while starting the request land here. A failed response is reported
    	// by the listener.
    	handler.sendEmptyMessage(16);
      
    }
    return status;
  }

  protected void onResult(Integer status){
	  super.onPostExecute(status);
  }
public static boolean containsIgnoreCase(String sub,String source)
{
	// Note the argument order: sub is sought in source, with both lowercased.
	return source.toLowerCase().indexOf(sub.toLowerCase()) !=-1;
}

public static int weatherIcon(String weather) {
	// Branches run in order and the first match wins, so "Rain Showers" takes the rain icon
	// because "rain" is checked before "shower". English words match case-insensitively anywhere,
	// while the other texts must match exactly until the final single-character checks. Text
	// matching nothing gets the qing icon, so the initial value never survives.
	int result=R.drawable.fos_weather_weather_duoyun;
	if (weather.equals("晴")||containsIgnoreCase("sun", weather)||
			containsIgnoreCase("clear", weather)||containsIgnoreCase("fine", weather)) {
		result = R.drawable.fos_weather_weather_qing;
	}else if (weather.equals("阴")||containsIgnoreCase("cloud", weather)) {
		result = R.drawable.fos_weather_weather_yin;
	}else if(weather.equals("雾")||containsIgnoreCase("fog", weather)){
		result = R.drawable.fos_weather_weather_wu;
	}else if (weather.equals("多云")) {
		result = R.drawable.fos_weather_weather_duoyun;
	}else if(weather.equals("多云转晴")){
		result = R.drawable.fos_weather_weather_duoyuntoqing;
	}else if(weather.equals("晴转多云")){
		result = R.drawable.fos_weather_weather_qingtoduoyun;
	}else if(weather.equals("多云转阴")){
		result = R.drawable.fos_weather_weather_yintoduoyun;
	}else if (weather.equals("小雨")||weather.equals("中雨转小雨")||containsIgnoreCase("rain", weather)) {
		result = R.drawable.fos_weather_weather_xiaoyu;
	}else if(weather.equals("小到中雨")||weather.equals("小雨转中雨")||weather.equals("阵雨转中雨")||containsIgnoreCase("shower", weather)){
		result = R.drawable.fos_weather_weather_xiaotozhongyu;
	}else if (weather.equals("中雨")) {
		result = R.drawable.fos_weather_weather_zhongyu;
	}else if (weather.equals("阵雨")) {
		result = R.drawable.fos_weather_weather_zhenyu;
	}else if (weather.equals("大雨")||weather.equals("暴雨")) {
		result = R.drawable.fos_weather_weather_dayu;
	}else if (weather.equals("阴转小雨")||weather.equals("多云转小雨")) {
		result = R.drawable.fos_weather_weather_yintoxiaoyu;
	}else if (weather.equals("小雪")||containsIgnoreCase("snow", weather)) {
		result = R.drawable.fos_weather_weather_xiaoxue;
	}else if (weather.equals("小到中雪")||weather.equals("中雪")||weather.equals("阵雪")||weather.equals("大雪")||weather.equals("暴雪")) {
		result = R.drawable.fos_weather_weather_zhongxue;
	}else if (weather.equals("雨夹雪")) {
		result = R.drawable.fos_weather_weather_yujiaxue;
	}else if (weather.indexOf("雷")!=-1) {
		result = R.drawable.fos_weather_weather_lei;
	}else if(weather.indexOf("雨")!=-1){
		result = R.drawable.fos_weather_weather_zhongyu;
	}else if (weather.indexOf("雪")!=-1) {
		result = R.drawable.fos_weather_weather_zhongxue;
	}else if(weather.indexOf("云")!=-1){
		result = R.drawable.fos_weather_weather_duoyun;
	} 
	else{
		result = R.drawable.fos_weather_weather_qing;
	}
	return result;
}

@Override
protected Object doInBackground(Object[] params) {
	// execute() with no arguments hands in an Object[], not a Void[]; the request needs none.
	return doRequest();
}

@Override
protected void onPostExecute(Object params) {
	onResult((Integer)params);
}

}
